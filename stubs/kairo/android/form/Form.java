// Stand-in for the game's kairo.android framework (an engine that can't be had here).
package kairo.android.form;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Items in order, and the player's pending actions on them, handed on one a frame.
 */
public class Form
{
	private final List<Item> items = new ArrayList<>();
	private final ArrayDeque<Object[]> actions = new ArrayDeque<>();

	public void append(Item item)
	{
		items.add(item);
	}

	public Item getItem(int index)
	{
		return items.get(index);
	}

	/** Stands for the engine's touch input: the player acts on an item. */
	public void queueAction(Item item, int event)
	{
		actions.add(new Object[] { item, event });
	}

	public void runFrame()
	{
		Object[] action = actions.poll();
		if (action != null)
		{
			onItemAction((Item) action[0], (Integer) action[1]);
		}
	}

	public void onItemAction(Item item, int event)
	{
	}
}
