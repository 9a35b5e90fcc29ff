// Stand-in for the game's kairo.android framework (an engine that can't be had here).
package kairo.android.ui;

public class BaseScreen
{
	protected int flags;

	public int getFlags()
	{
		return flags;
	}
}
