// Stand-in for the game's kairo.android framework (an engine that can't be had here).
package kairo.android.ui;

/**
 * The engine's message box; shown here on standard output.
 */
public class MessageDialog
{
	private final String title;
	private String message = "";

	public MessageDialog(int type, String title)
	{
		this.title = title;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public void show()
	{
		System.out.println("[" + title + "] " + message);
	}
}
