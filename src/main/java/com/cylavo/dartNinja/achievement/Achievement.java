/*
 * Builds the display text for one achievement from a row of a shared table, and shows a progress
 * percentage only for rows that are not complete.
 */
package com.cylavo.dartNinja.achievement;

import com.cylavo.fireBallDeluxe.AchievementData;

public class Achievement 
{
	public String title = "elf";
	public String description = "details";
	public int progress = 0;

	/**
	 * identifier indexes AchievementData.table: column 0 is a percentage as text, 1 the title, 2
	 * the description.
	 */
	public Achievement(int identifier)
    {
		title = AchievementData.table[identifier][1].toString();
		
		// Only a row whose percentage parses to exactly 100 sets progress. Any other value leaves
		// progress at 0 and appends the percentage, e.g. "50" adds " (50%)" after the description.
		if(Integer.parseInt(AchievementData.table[identifier][0].toString()) == 100)
		{
			progress = Integer.parseInt(AchievementData.table[identifier][0].toString());
			description = AchievementData.table[identifier][2].toString();
		}
		else
			description = AchievementData.table[identifier][2].toString() + " (" + AchievementData.table[identifier][0].toString() + "%)";
	}
}
