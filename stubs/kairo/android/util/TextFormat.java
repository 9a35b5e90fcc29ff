// Stand-in for the game's kairo.android framework (an engine that can't be had here).
package kairo.android.util;

public final class TextFormat
{
	private TextFormat()
	{
	}

	/** The pattern with arg in place of <0>. */
	public static String format(String pattern, String arg)
	{
		return pattern.replace("<0>", arg);
	}
}
