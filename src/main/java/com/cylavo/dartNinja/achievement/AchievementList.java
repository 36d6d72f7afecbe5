/*
 * Wraps each achievement row of AchievementData.table, skipping title row 0, in an Achievement,
 * and counts those whose progress has reached 100.
 */
package com.cylavo.dartNinja.achievement;

import com.cylavo.fireBallDeluxe.AchievementData;

/**
 * The achievements of rows 1..8 of AchievementData.table (row 0 is the rank title).
 */
public class AchievementList
{
	public static Achievement[] items;

	static
	{
		refresh();
	}

	public static void refresh()
	{
		// With eight rows after the title the array has eight slots, and item k comes from row
		// k+1.
		Achievement[] list = new Achievement[AchievementData.table.length - 1];
		for (int i = 1; i < AchievementData.table.length; i++)
			list[i - 1] = new Achievement(i);
		items = list;
	}

	public static int unlockedCount()
	{
		int count = 0;
		for (Achievement item : items)
			if (item.progress >= 100)
				count++;
		return count;
	}

	public static int totalCount()
	{
		return items.length;
	}
}
