// Stand-in for the game's kairo.android framework (an engine that can't be had here).
package kairo.android.util;

import java.util.Arrays;
import java.util.Locale;

public final class Localizer
{
	private Localizer()
	{
	}

	/** True where the default locale's language writes full-width text. */
	public static boolean isFullWidthMode()
	{
		return Arrays.asList("ja", "zh", "ko").contains(Locale.getDefault().getLanguage());
	}

	/** The stand-in holds no other language, so a text is its own translation. */
	public static String translate(String text)
	{
		return text;
	}
}
