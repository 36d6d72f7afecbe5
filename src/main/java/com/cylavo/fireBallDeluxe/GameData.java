/*
 * Holds a player's saved progress as serializable per-level lists of 96 entries plus running
 * totals. The constructor fills every list, so any index from 0 to 95 can be read or set without
 * growing it.
 */
package com.cylavo.fireBallDeluxe;

import java.io.Serializable;
import java.util.LinkedList;

public class GameData implements Serializable {
    public LinkedList highScore = new LinkedList<Integer>();
    public LinkedList starNum = new LinkedList<Integer>();
    public LinkedList passLevel = new LinkedList<Integer>();
    public LinkedList gameInfo = new LinkedList<Integer>();
    public LinkedList levelMinTime = new LinkedList<Integer>();
    public LinkedList levelMinSlash = new LinkedList<Integer>();
    public int totalTime = 0;
    public int totalSlashCount = 0;
    public int skipJumpNum = 10;
    public int totalHighScore = 0;
    public int skipPoint = 0;
    public int skipPointNum = 0;

    public GameData() {
        // Best time and slash count start at 9999, so any real result recorded for a level is
        // lower.
        for (int i = 0; i < 96; i++) {
            levelMinTime.add(9999);
            levelMinSlash.add(9999);
            gameInfo.add(0);
            highScore.add(0);
            starNum.add(0);
            // levels 0 and 48 start out passable
            if (i == 0 || i == 48)
                passLevel.add(1);
            else
                passLevel.add(0);
        }
    }
}
