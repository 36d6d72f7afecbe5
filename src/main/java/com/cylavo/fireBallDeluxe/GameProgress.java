/*
 * Serializable record of per-level bests, unlock flags and running totals for 96 levels, filled
 * with starting values on construction.
 */
package com.cylavo.fireBallDeluxe;

import java.io.Serializable;
import java.util.LinkedList;

public class GameProgress implements Serializable {
    
    public LinkedList bestScores = new LinkedList();
    public LinkedList bestStars = new LinkedList();
    public LinkedList unlocked = new LinkedList();
    public LinkedList unlockQueue = new LinkedList();
    public LinkedList bestMoves = new LinkedList();
    public LinkedList bestTime = new LinkedList();
    public int totalMoves = 0;
    public int totalTime = 0;
    public int nextBonusThreshold = 10;
    public int points = 0;
    public int starProgress = 0;
    public int bonusCount = 0;
    
    
    public GameProgress(){
        // Each list gets one entry for each index from 0 to 95. The 9999 starts let any lower
        // first result become the best.
        for (int k = 0; k < 96; k++){
            bestMoves.add(9999);
            bestTime.add(9999);
            unlockQueue.add(0);
            bestScores.add(0);
            bestStars.add(0);
            // Indexes 0 and 48, the first level of each 48-level half, begin unlocked.
            if (k == 0 || k == 48){
                unlocked.add(1);
            } else {
                unlocked.add(0);
            }
        }
    }
}
