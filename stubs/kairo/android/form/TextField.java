// Stand-in for the game's kairo.android framework (an engine that can't be had here).
package kairo.android.form;

public class TextField extends Item
{
	/** What the player has typed; starts as the given text. */
	public String text;

	public TextField(String text)
	{
		this.text = text;
	}
}
