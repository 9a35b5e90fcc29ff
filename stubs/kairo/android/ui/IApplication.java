// Stand-in for the game's kairo.android framework (an engine that can't be had here).
package kairo.android.ui;

public interface IApplication
{
	long FRAME_MILLIS = 16L;

	static void sleepFrames(int frames)
	{
		try
		{
			Thread.sleep(FRAME_MILLIS * frames);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}
}
