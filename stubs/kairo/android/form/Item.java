// Stand-in for the game's kairo.android framework (an engine that can't be had here).
package kairo.android.form;

public class Item
{
}
