/*
 * Builds and shows the end-of-level panel. The constructor reads the finished run from
 * stage.motion and scores it, then updates and saves the GameProgress held as
 * stage.activity.replayData. After that it adds its child panels and flags the scene as finished.
 * draw plays the entry animation frame by frame: it steps scale from 0.1 to 1 and fade from 100 to
 * 0, updates the HUD at frame 35, and shifts the centre for one frame and back when showStarOne or
 * showStarTwo is set.
 */
package com.cylavo.fireBallDeluxe;

import android.graphics.Canvas;

public class LevelResult extends com.cylavo.talroVel.Panel implements FixtureDefs{
    
    private GameScene stage;
    int levelIndex;
    private int timeScore;
    private int moves;
    private float efficiency;
    private int score;
    private int stars;
    static final float[] zoomSteps = new float[]{0.1f, 0.35f, 0.6f, 0.8f, 1f};
    static final float[] fadeSteps = new float[]{100f, 75f, 50f, 25f, 0f};
    int frames = -1;
    int zoomIndex = 0;
    int fadeIndex = 0;
    boolean showStarOne = false;
    int starOneStep = 0;
    boolean showStarTwo = false;
    int starTwoStep = 0;
    
    public LevelResult(GameScene stage){
        super(stage, Layer.FOREGROUND, 0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
        this.stage = stage;
        
        // Maps world and stage to a GameProgress index: worldIndex 5 in stage 2 gives 5 + 48 = 53.
        levelIndex = this.stage.worldIndex + 48*(this.stage.stage - 1);
            
        // ticks*70 is the run time in milliseconds, as the score call below shows, so dividing by
        // 1000 gives whole seconds.
        timeScore = (this.stage.motion.getTicks()*70)/1000;
        moves = this.stage.motion.getKills();
        // Must be set before computeScore runs, since that method reads this field.
        efficiency = this.stage.motion.remainingArea/(this.stage.motion.totalArea);
        
        // This passes milliseconds.
        score = computeScore((this.stage.motion.getTicks()*70), moves);

        // Example: a score of 8500 passes the 8000 test but not the 10000 one and earns 4 stars;
        // any score under 4000 still gets 1.
        if (score >= 10000){
            stars = 5;
        } else if (score >= 8000){
            stars = 4;
        } else if (score >= 6000){
            stars = 3;
        } else if (score >= 4000){
            stars = 2;
        } else {
            stars = 1;
        }
        
        saveResults();
        
        add(new ResultButtons(this, this.stage));
        this.stage.introPending = false;
        this.stage.onLevelFinished();
        this.stage.showProgress = true;
        show();
    }
    
    // Score falls off exponentially with moves and time, plus a bonus when the ratio is low.
    private int computeScore(int millis, int moves){
        // Example: 4 moves give 10000*2^-1 = 5000, and 10000 ms give about 10000*2^-1.0002, close
        // to 5000. Efficiency 0.2 gives 9000 - 6000 = 3000, for about 13000 in total. The
        // efficiency bonus is zero at 0.3 or above.
        double m = 10000*Math.pow(2, -0.2*(moves + 1));
        double t = 10000*Math.pow(2, -0.0001*(millis + 2));
        double e = -30000f*efficiency + 9000f;
        if (e < 0) e = 0;
        return (int)(m + t + e);
    }
    
    private void saveResults(){
        
        // timeScore is kept in the list named bestMoves and moves in bestTime, each only when
        // lower than the stored value.
        if (timeScore < (Integer)(stage.activity.replayData.bestMoves.get(levelIndex)))
            stage.activity.replayData.bestMoves.set(levelIndex, timeScore);
        if (moves < (Integer)(stage.activity.replayData.bestTime.get(levelIndex)))
            stage.activity.replayData.bestTime.set(levelIndex, moves);
        
        stage.activity.replayData.totalMoves += timeScore;
        stage.activity.replayData.totalTime += moves;

        // points grows only by the improvement, so replaying a level adds nothing unless the old
        // best is beaten.
        if (score > (Integer)(stage.activity.replayData.bestScores.get(levelIndex))){
            stage.activity.replayData.points += score - (Integer)(stage.activity.replayData.bestScores.get(levelIndex));
            stage.activity.replayData.bestScores.set(levelIndex, score);
            stage.goTo(32);
            add(new NewRecordPanel(this, this.stage));
        }
        
        add(new LevelResultRow(this, this.stage, score, (Integer)(stage.activity.replayData.bestScores.get(levelIndex)), timeScore, moves, (int)(efficiency*100)));

        add(new StarRatingLayer(this, this.stage, stars));

        // Levels 47 and 95, the last of each half, unlock nothing. Each new unlock is also
        // recorded in slot 0 of unlockQueue.
        if (levelIndex >= 0 && levelIndex < 47 && (Integer)(stage.activity.replayData.unlocked.get(levelIndex+1)) == 0){
            stage.activity.replayData.unlocked.set(levelIndex + 1, 1);
            stage.activity.replayData.unlockQueue.set(0, levelIndex+1);
        } else if (levelIndex >= 48 && levelIndex < 95 && (Integer)(stage.activity.replayData.unlocked.get(levelIndex+1)) == 0){
            stage.activity.replayData.unlocked.set(levelIndex + 1, 1);
            stage.activity.replayData.unlockQueue.set(0, levelIndex+1);
        }

        
        if (stars > (Integer)(stage.activity.replayData.bestStars.get(levelIndex))){
            stage.activity.replayData.starProgress += stars - (Integer)(stage.activity.replayData.bestStars.get(levelIndex));
            stage.activity.replayData.bestStars.set(levelIndex, stars);
            // The test is strictly greater, and at most one bonus is granted per result. Example:
            // progress 9 plus 3 new stars gives 12, which exceeds 10; progress drops to 2 and the
            // threshold rises to 20.
            if (stage.activity.replayData.starProgress > stage.activity.replayData.nextBonusThreshold){
                stage.activity.replayData.bonusCount++;
                stage.activity.replayData.starProgress -= stage.activity.replayData.nextBonusThreshold;
                stage.activity.replayData.nextBonusThreshold += 10;
                add(new ScoreBanner(this, this.stage));
            }
        }
        
        // Slot 11 of unlockQueue counts up once per finished level and stops at 7.
        if ((Integer)(stage.activity.replayData.unlockQueue.get(11)) < 7)
            stage.activity.replayData.unlockQueue.set(11, (Integer)(stage.activity.replayData.unlockQueue.get(11)) + 1);

        stage.activity.saveReplay();
    }

    @Override
    public void draw(Canvas canvas){
            
            // frames starts at -1, so the first draw is frame 0 and frame 35 is the 36th draw.
            frames++;
    
            // Both tables advance one entry per draw, so scale and fade finish on the fifth frame
            // and then keep their last values.
            if (zoomIndex < zoomSteps.length){
                        super.setScale(zoomSteps[zoomIndex], zoomSteps[zoomIndex]);
                        zoomIndex++;
            }
            
            if (fadeIndex < fadeSteps.length){
                    super.setFade(fadeSteps[fadeIndex]);
                    fadeIndex++;
            }
            
            if (frames == 35){
                        stage.getHud().update();
            }
            
            // starOneStep limits the shift to once: the first frame offsets the centre and resets
            // the taps, the next restores it, and from step 2 on neither branch matches.
            if (showStarOne && starOneStep == 0){
                        starOneStep++;
                        super.setCenter(SCREEN_WIDTH/2 + SCREEN_WIDTH/480, SCREEN_HEIGHT/2 + SCREEN_HEIGHT/160);
                        stage.resetTaps();
            } else if (showStarOne && starOneStep == 1){
                        starOneStep++;
                        super.setCenter(SCREEN_WIDTH/2, SCREEN_HEIGHT/2);
            }
            
            if (showStarTwo && starTwoStep == 0){
                        starTwoStep++;
                        super.setCenter(SCREEN_WIDTH/2 + SCREEN_WIDTH/480, SCREEN_HEIGHT/2 + SCREEN_HEIGHT/160);
            } else if (showStarTwo && starTwoStep == 1){
                        starTwoStep++;
                        super.setCenter(SCREEN_WIDTH/2, SCREEN_HEIGHT/2);
            }

            super.draw(canvas);
    }    
}
