/*
 * A spinning dart physics body is launched in a random direction at a speed set by its variant
 * code, drawn with an animated flame trail, and retired by clearing alive when it nears the screen
 * edge, is told to explode, or finishes a burst. The constructor picks the sprite sizes, spin and
 * launch velocity from the variant, then adds the dart to the stage's targets list under five
 * nested locks; destroy takes the same locks in the same order to remove it. Each update advances
 * a frame counter that drives both the 24-frame flame cycle in draw and the timed behaviours: the
 * variant 29 visibility toggle, the variant 32 burst that spawns three variant 23 darts, and the
 * one-third slowdown started by brake. draw reads angleDegrees, flashing and hidden, which update
 * writes, and clears flashing itself after showing it once.
 */
package com.cylavo.dartNinja.effects;

import android.graphics.Canvas;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.Layer;
import com.cylavo.talroVel.physics.PhysicsEntity;
import com.cylavo.fireBallDeluxe.AchievementData;
import com.cylavo.fireBallDeluxe.Explosion;
import com.cylavo.fireBallDeluxe.FixtureDefs;
import com.cylavo.fireBallDeluxe.GameScene;
import com.cylavo.fireBallDeluxe.R;

/**
 * The variant codes handled here are 22, 23, 24, 29, 31 and 32; each selects its own flame sprite
 * set, spin rate, launch speed and dart image, and only 29 and 32 have extra timed behaviour in
 * update.
 */
public class DartProjectile extends PhysicsEntity implements FixtureDefs {

   /**
    * Returned by isInBounds and set false on edge contact, on exploding or when a burst completes;
    * nothing in this class sets it back to true.
    */
   public boolean alive = true;
   private GameScene scene;
   /**
    * Travel direction rotated by -90 degrees and normalised into [0, 360); it is recomputed each
    * update and used only to turn the flame layer in draw.
    */
   double angleDegrees;
   private LevelWorld stage;
   private float initialAngle;
   /**
    * Copied from assetKey and never changed, so the branch a dart takes in the constructor, update
    * and draw stays the same for its whole life.
    */
   private int variant;
   /**
    * Starts at 1 and is incremented at the top of each update; the flame animation, the burst
    * start and the visibility toggle all key off it.
    */
   private int frame;
   /**
    * Each flame frame is placed using flame01's width and height, so all twelve frames share one
    * centring offset.
    */
   private float flameLift;
   private int flameHeight;
   private int flameWidth;
   /**
    * Public switch: while true, update calls slowDown once per step, removing 5% of linear and
    * angular velocity each time.
    */
   public boolean decelerating;
   /**
    * Counts slowDown calls; after 10000 of them it goes negative, and each further call then fades
    * the flame opacity.
    */
   public int dampingCounter = 10000;
   /**
    * Flame opacity out of 255, applied only while the flame is drawn; 159 is about 62% opaque.
    */
   int alpha = 159;
   private float smallFlameLift;
   private int smallFlameWidth;
   private int smallFlameHeight;
   /**
    * Launch velocity components, used only inside the constructor to build the body's initial
    * linear velocity.
    */
   private double velocityX;
   private double velocityY;
   /**
    * Nominal speed scaled by speedScale at construction; it is not updated as the body slows, so
    * getSpeed returns the launch value.
    */
   private float speed;
   /**
    * Updates between visibility flips; set to 275 only for variant 29 and left at zero for the
    * others.
    */
   private int invisiblePeriod;
   private boolean hidden;
   /**
    * Number of frames that must pass before the variant 32 burst starts; the constructor sets it
    * between 500 and 999.
    */
   private int burstDelay;
   private boolean burstDone;
   /**
    * Counts updates since the burst began; the thresholds 75 and 100 split the burst into a
    * slow-flash phase and a fast-flash phase.
    */
   private int burstFrames = 0;
   private float bigFlameLift;
   private int bigFlameWidth;
   private int bigFlameHeight;
   private float eFlameLift;
   private int eFlameWidth;
   private int eFlameHeight;
   private int gFlameWidth;
   private int gFlameHeight;
   private float gFlameLift;
   /**
    * Set by update on each burst sound and cleared by draw after it draws the flash image, so each
    * flash lasts one drawn frame.
    */
   private boolean flashing;
   /**
    * True while the one-third slowdown started by brake is in effect; slowTimer counts how long it
    * has lasted.
    */
   private boolean slowed;
   private int slowTimer = 0;
   /**
    * Public one-shot request consumed by the next update: it starts a slowdown, or restarts the
    * slowdown timer if one is already running.
    */
   public boolean brake;
   /**
    * Public request handled in update with the same explosion, sound and shake as edge contact;
    * the flag stays set, but alive is cleared.
    */
   public boolean exploding = false;

   /**
    * Sets up a dynamic body at the spawn point, picks the per-variant visuals, spin and a random
    * launch direction, scales the motion by speedScale, then adds the dart to stage.targets.
    */
   public DartProjectile(GameScene scene, LevelWorld stage, float posX, float posY, int assetKey) {
      super(scene, stage, Layer.LAYER_2);
      this.scene = scene;
      this.stage = stage;
      body.setType(BodyDef.BodyType.DynamicBody);
      this.initialAngle = 0;
      this.variant = assetKey;
      this.decelerating = false;
      this.frame = 1;
      this.hidden = false;
      this.burstDone = false;
      this.flashing = false;
      this.brake = false;

      // Places the body at the spawn point with zero rotation before any velocity is applied.
      setTransform(posX, posY, this.initialAngle);

      if (variant == 22) {
         this.flameLift = 6f * AchievementData.liftScale;
         this.flameHeight = BitmapCache.get(this.scene, R.drawable.flame01).getHeight();
         this.flameWidth = BitmapCache.get(this.scene, R.drawable.flame01).getWidth();
         // The negative sign sets the spin direction; each variant uses its own rate.
         this.body.setAngularVelocity(-12.0123f);
         // velocityX is uniform in [-8, 8) and velocityY is the root that keeps the vector length
         // at 8; for example velocityX 4.8 gives velocityY ±6.4, since 64 - 23.04 = 40.96.
         this.velocityX = Math.random() * 8f * 2f- 8f;
         // Math.random() > 0.5 picks the sign of the y component with even odds, so the dart can
         // start moving up or down.
         this.velocityY = Math.sqrt(64 - this.velocityX * this.velocityX)
               * (Math.random() > 0.5 ? 1 : -1);
         this.speed = 23.08f;

      }
      else if(variant == 23) {
         this.flameLift = 6f * AchievementData.liftScale;
         this.flameHeight = BitmapCache.get(this.scene, R.drawable.flame01).getHeight();
         this.flameWidth = BitmapCache.get(this.scene, R.drawable.flame01).getWidth();
         this.body.setAngularVelocity(-15.0123f);
         this.velocityX = Math.random() * 10f * 2f- 10f;
         this.velocityY = Math.sqrt(100 - this.velocityX * this.velocityX)
               * (Math.random() > 0.5 ? 1 : -1);
         this.speed = 23.08f;
      }
      else if(variant == 24) {
         this.smallFlameLift = 5f * AchievementData.liftScale;
         this.smallFlameHeight = BitmapCache.get(this.scene, R.drawable.sflame01).getHeight();
         this.smallFlameWidth = BitmapCache.get(this.scene, R.drawable.sflame01).getWidth();
         this.body.setAngularVelocity(-17.0123f);
         this.velocityX = Math.random() * 12f * 2f- 12f;
         this.velocityY = Math.sqrt(144 - this.velocityX * this.velocityX)
               * (Math.random() > 0.5 ? 1 : -1);
         this.speed = 20.61f;
      }
      else if(variant == 31) {
         this.bigFlameLift = 8f * AchievementData.liftScale;
         this.bigFlameHeight = BitmapCache.get(this.scene, R.drawable.bflame01).getHeight();
         this.bigFlameWidth = BitmapCache.get(this.scene, R.drawable.bflame01).getWidth();
         this.body.setAngularVelocity(-10.5123f);
         this.velocityX = Math.random() * 7f * 2f- 7f;
         this.velocityY = Math.sqrt(49 - this.velocityX * this.velocityX)
               * (Math.random() > 0.5 ? 1 : -1);
         this.speed = 30.08f;
      }
      else if(variant == 29) {
         this.gFlameLift = 6f * AchievementData.liftScale;
         this.gFlameHeight = BitmapCache.get(this.scene, R.drawable.gflame01).getHeight();
         this.gFlameWidth = BitmapCache.get(this.scene, R.drawable.gflame01).getWidth();
         this.invisiblePeriod = 275;
         this.body.setAngularVelocity(-13.6123f);
         this.velocityX = Math.random() * 9f * 2f- 9f;
         this.velocityY = Math.sqrt(81 - this.velocityX * this.velocityX)
               * (Math.random() > 0.5 ? 1 : -1);
         this.speed = 23.286f;
      }
      else if(variant == 32) {
         this.eFlameLift = 8f * AchievementData.liftScale;
         this.eFlameHeight = BitmapCache.get(this.scene, R.drawable.eflame01).getHeight();
         this.eFlameWidth = BitmapCache.get(this.scene, R.drawable.eflame01).getWidth();
         // Math.random() * 500 truncated to an int, plus 500, gives 500 to 999; for example random
         // 0.3 gives 150 + 500 = 650 frames before the burst starts.
         this.burstDelay = (int) (Math.random() * 20f * 25f) + 500;
         this.body.setAngularVelocity(-10.5123f);
         this.velocityX = Math.random() * 7f * 2f- 7f;
         this.velocityY = Math.sqrt(49 - this.velocityX * this.velocityX)
               * (Math.random() > 0.5 ? 1 : -1);
         this.speed = 29.34f;
      }

      // Scaling both components by the same factor keeps the launch direction and multiplies its
      // length; for example length 8 with speedScale 1.5 becomes 12.
      this.velocityX *= AchievementData.speedScale;
      this.velocityY *= AchievementData.speedScale;
      this.speed *= AchievementData.speedScale;
      // Must run after the scaling above because it reads the already scaled speed.
      setLaunchSpeed();
      this.body.setLinearVelocity(new Vector2((float) this.velocityX, (float) this.velocityY));

      // The five locks are nested in the same order here and in destroy, so these two paths cannot
      // deadlock against each other.
      synchronized (this.stage.targetsLock) {
         synchronized (this.stage.dartLock) {
            synchronized (this.stage.scoreLock) {
               synchronized (this.stage.bodiesLock) {
                  synchronized (this.stage.physicsLock) {
                     // Registering in targets is paired with the removal in destroy.
                     this.stage.targets.add(this);
                  }
               }
            }
         }
      }
   }

   /**
    * Adds the DART_FIXTURE circle fixture, passing the scaled speed minus 5 scaled units; for
    * example 23.08 - 5 = 18.08 at speedScale 1.
    */
   private void setLaunchSpeed() {
      addCircleFixture(DART_FIXTURE, speed - 5 * AchievementData.speedScale);
   }

   /**
    * Runs in a fixed order: frame count, base update, deceleration, heading, variant timers,
    * removal checks, then brake handling.
    */
   @Override
   public void update() {
      // Incrementing before super.update means the first update sees frame 2, so the burst and
      // toggle timings count from there.
      this.frame++;

      super.update();

      if (this.decelerating) {
         slowDown();
      }

      // Heading of the velocity in degrees
      angleDegrees = Math.atan2(getVelocity().y, getVelocity().x) / Math.PI * 180 - 90;
      // atan2 gives (-180, 180] degrees, so after subtracting 90 only negative values need the
      // +360 shift; for example velocity (1, 0) gives -90 and becomes 270, while (0, 1) gives 0
      // and stays 0.
      if (angleDegrees < 0) {
         angleDegrees = angleDegrees + 360;
      }


      // Starts only for variant 32 once frame passes burstDelay; with burstDelay 500 the first
      // burst update is frame 501.
      if (this.burstDelay < this.frame && this.variant == 32
            && !this.burstDone) {
         ++burstFrames;
         // During burst updates 1 to 74 a flash and sound fire on every 7th one, at 7 through 70,
         // ten in all.
         if (burstFrames < 75) {
            if (burstFrames % 7 == 0) {
               this.scene.getSound().play(R.raw.explode1);
               this.flashing = true;
            }
         } else if (burstFrames >= 75 && burstFrames <= 100){
            this.slowDown();
            if (burstFrames % 3 == 0) {
               this.scene.getSound().play(R.raw.explode1);
               this.flashing = true;
            }
         }
         // At burst update 101 the burst ends; with burstDelay 500 that is frame 601, and the
         // block below runs in that same update.
         if (burstFrames > 100 && !this.burstDone) {
            this.burstDone = true;
         }
      }

      // The explosion, shake and three child darts are created at the dart's current position
      // before alive is cleared.
      if (this.burstDone && this.variant == 32) {
         this.scene.getSound().play(R.raw.explode);
         final Explosion e = new Explosion(this.scene, getX(), getY());
         this.stage.add(e);
         this.stage.shake = true;
         // Each child picks its own random direction in its constructor and registers itself in
         // targets before being added to the stage.
         DartProjectile dart1 = new DartProjectile(this.scene, this.stage, getX(), getY(), 23);
         DartProjectile dart2 = new DartProjectile(this.scene, this.stage, getX(), getY(), 23);
         DartProjectile dart3 = new DartProjectile(this.scene, this.stage, getX(), getY(), 23);

         this.stage.add(dart1);
         this.stage.add(dart2);
         this.stage.add(dart3);
         this.alive = false;
      }

      // The variant check comes first so && short-circuits and the modulo never runs with the zero
      // invisiblePeriod of other variants; for variant 29 the dart hides at frame 275, reappears
      // at 550, and so on.
      if (this.variant == 29 && this.frame % invisiblePeriod == 0) {
         hidden = !hidden;
         this.scene.getSound().play(R.raw.invisible);
      }

      // If it's near the screen edge
      if (getX() > (0.99f * screenWidth) || getX() < (0.01f * screenWidth)
            || getY() < (0.01f * screenHeight) || getY() > (0.99f * screenHeight)) {

         // Explode and destroy
         final Explosion e = new Explosion(this.scene, getX(), getY());
         this.stage.add(e);
         this.scene.getSound().play(R.raw.explode);
         // shake is a flag on the stage; this class only ever sets it to true.
         this.stage.shake = true;

         // Clearing alive is how the dart ends, because isInBounds returns it. With an
         // 480-pixel-wide screen, the edge band is x below 4.8 or above 475.2.
         this.alive = false;
      }

      // Checked after the edge test, so a dart near the edge with exploding set adds two
      // explosions in the same update.
      if (this.exploding) {
         final Explosion e = new Explosion(this.scene, getX(), getY());
         this.stage.add(e);
         this.scene.getSound().play(R.raw.explode);
         this.stage.shake = true;
         this.alive = false;
      }

      // For example a velocity of (9, 12) becomes (3, 4), and the spin also drops to a third.
      if ((this.brake) && !this.slowed) {
         // Slows the dart to a third of its speed for a while
         final float angularVelocity = this.body.getAngularVelocity();
         this.body.setAngularVelocity(angularVelocity/3f);
         Vector2 velocity = getVelocity();
         velocity.x /= 3;
         velocity.y /= 3;
         setVelocity(velocity);
         this.brake = false;
         this.slowed = true;


      }
      else if ((this.brake) && this.slowed){
         // A brake during a slowdown does not divide the velocity again; it only resets slowTimer,
         // so the slowdown lasts another 60 updates.
         this.brake = false;
         this.slowTimer = 0;
      }

      // The braking update itself counts as 1, so speed is restored when slowTimer reaches 60.
      // Restoring multiplies the current velocity by 3, so any change made to it while slowed,
      // such as by slowDown, is tripled too.
      if (this.slowed) {
         this.slowTimer++;
         if (this.slowTimer > 59) {
            this.slowTimer = 0;
            Vector2 velocity = getVelocity();
            velocity.x *= 3;
            velocity.y *= 3;
            setVelocity(velocity);
            final float angularVelocity = this.body.getAngularVelocity();
            this.body.setAngularVelocity(angularVelocity*3f);
            this.slowed = false;
         }

      }

   }

   /**
    * Draws two layers for each variant: the flame rotated to angleDegrees, then the dart image
    * rotated by the inherited angle field, both centred on posX, posY; save and restore keep each
    * rotation from carrying into the next layer.
    */
   @Override
   public void draw(Canvas canvas) {
      if (this.variant == 22 || this.variant == 23) {

         canvas.save();

         canvas.rotate((float) angleDegrees, posX, posY);
         // Only the flame uses the fading alpha; the reset after the flame step makes the dart
         // image fully opaque.
         paint.setAlpha(alpha);
         // frame % 24 selects one of twelve images, each shown for two frames; frame 25 gives 1
         // and flame01, and frame 24 gives 0 and flame12.
         if (this.frame % 24 == 1 || this.frame % 24 == 2) {
            // Width and height are ints, so halving truncates; the lift then moves the flame
            // further up the rotated canvas from the dart's centre.
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.flame01), posX
                  - this.flameWidth / 2, posY - this.flameHeight / 2 - flameLift, paint);
         } else if (this.frame % 24 == 3 || this.frame % 24 == 4) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.flame02), posX
                  - this.flameWidth / 2, posY - this.flameHeight / 2 - flameLift, paint);
         } else if (this.frame % 24 == 5 || this.frame % 24 == 6) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.flame03), posX
                  - this.flameWidth / 2, posY - this.flameHeight / 2 - flameLift, paint);
         } else if (this.frame % 24 == 7 || this.frame % 24 == 8) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.flame04), posX
                  - this.flameWidth / 2, posY - this.flameHeight / 2 - flameLift, paint);
         } else if (this.frame % 24 == 9 || this.frame % 24 == 10) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.flame05), posX
                  - this.flameWidth / 2, posY - this.flameHeight / 2 - flameLift, paint);
         } else if (this.frame % 24 == 11 || this.frame % 24 == 12) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.flame06), posX
                  - this.flameWidth / 2, posY - this.flameHeight / 2 - flameLift, paint);
         } else if (this.frame % 24 == 13 || this.frame % 24 == 14) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.flame07), posX
                  - this.flameWidth / 2, posY - this.flameHeight / 2 - flameLift, paint);
         } else if (this.frame % 24 == 15 || this.frame % 24 == 16) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.flame08), posX
                  - this.flameWidth / 2, posY - this.flameHeight / 2 - flameLift, paint);
         } else if (this.frame % 24 == 17 || this.frame % 24 == 18) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.flame09), posX
                  - this.flameWidth / 2, posY - this.flameHeight / 2 - flameLift, paint);
         } else if (this.frame % 24 == 19 || this.frame % 24 == 20) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.flame10), posX
                  - this.flameWidth / 2, posY - this.flameHeight / 2 - flameLift, paint);
         } else if (this.frame % 24 == 21 || this.frame % 24 == 22) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.flame11), posX
                  - this.flameWidth / 2, posY - this.flameHeight / 2 - flameLift, paint);
         } else if (this.frame % 24 == 23 || this.frame % 24 == 0) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.flame12), posX
                  - this.flameWidth / 2, posY - this.flameHeight / 2 - flameLift, paint);
         }
         paint.setAlpha(255);

         canvas.restore();

         canvas.save();

         // The dart image turns by the inherited angle rather than angleDegrees, so it can point
         // in a different direction from the flame trail.
         canvas.rotate(this.angle, posX, posY);

         canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.dartsmall), posX
               - BitmapCache.get(this.scene, R.drawable.dartsmall).getWidth() / 2, posY
               - BitmapCache.get(this.scene, R.drawable.dartsmall).getHeight() / 2, paint);

         canvas.restore();

      }
      else if(this.variant == 24) {
         // Same two-layer layout as variants 22 and 23, using the small flame sizes and the
         // dartspeed image.
         canvas.save();

         canvas.rotate((float) angleDegrees, posX, posY);
         paint.setAlpha(alpha);
         if (this.frame % 24 == 1 || this.frame % 24 == 2) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.sflame01), posX
                  - this.smallFlameWidth / 2, posY - this.smallFlameHeight / 2 - smallFlameLift, paint);
         } else if (this.frame % 24 == 3 || this.frame % 24 == 4) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.sflame02), posX
                  - this.smallFlameWidth / 2, posY - this.smallFlameHeight / 2 - smallFlameLift, paint);
         } else if (this.frame % 24 == 5 || this.frame % 24 == 6) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.sflame03), posX
                  - this.smallFlameWidth / 2, posY - this.smallFlameHeight / 2 - smallFlameLift, paint);
         } else if (this.frame % 24 == 7 || this.frame % 24 == 8) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.sflame04), posX
                  - this.smallFlameWidth / 2, posY - this.smallFlameHeight / 2 - smallFlameLift, paint);
         } else if (this.frame % 24 == 9 || this.frame % 24 == 10) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.sflame05), posX
                  - this.smallFlameWidth / 2, posY - this.smallFlameHeight / 2 - smallFlameLift, paint);
         } else if (this.frame % 24 == 11 || this.frame % 24 == 12) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.sflame06), posX
                  - this.smallFlameWidth / 2, posY - this.smallFlameHeight / 2 - smallFlameLift, paint);
         } else if (this.frame % 24 == 13 || this.frame % 24 == 14) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.sflame07), posX
                  - this.smallFlameWidth / 2, posY - this.smallFlameHeight / 2 - smallFlameLift, paint);
         } else if (this.frame % 24 == 15 || this.frame % 24 == 16) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.sflame08), posX
                  - this.smallFlameWidth / 2, posY - this.smallFlameHeight / 2 - smallFlameLift, paint);
         } else if (this.frame % 24 == 17 || this.frame % 24 == 18) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.sflame09), posX
                  - this.smallFlameWidth / 2, posY - this.smallFlameHeight / 2 - smallFlameLift, paint);
         } else if (this.frame % 24 == 19 || this.frame % 24 == 20) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.sflame10), posX
                  - this.smallFlameWidth / 2, posY - this.smallFlameHeight / 2 - smallFlameLift, paint);
         } else if (this.frame % 24 == 21 || this.frame % 24 == 22) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.sflame11), posX
                  - this.smallFlameWidth / 2, posY - this.smallFlameHeight / 2 - smallFlameLift, paint);
         } else if (this.frame % 24 == 23 || this.frame % 24 == 0) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.sflame12), posX
                  - this.smallFlameWidth / 2, posY - this.smallFlameHeight / 2 - smallFlameLift, paint);
         }
         paint.setAlpha(255);

         canvas.restore();

         canvas.save();

         canvas.rotate(this.angle, posX, posY);

         canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.dartspeed), posX
               - BitmapCache.get(this.scene, R.drawable.dartspeed).getWidth() / 2, posY
               - BitmapCache.get(this.scene, R.drawable.dartspeed).getHeight() / 2, paint);

         canvas.restore();
      }
      else if(this.variant == 31) {
         // Same layout with the big flame set and the dartbig image.
         canvas.save();

         canvas.rotate((float) angleDegrees, posX, posY);
         paint.setAlpha(alpha);
         if (this.frame % 24 == 1 || this.frame % 24 == 2) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.bflame01), posX
                  - this.bigFlameWidth / 2, posY - this.bigFlameHeight / 2 - bigFlameLift, paint);
         } else if (this.frame % 24 == 3 || this.frame % 24 == 4) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.bflame02), posX
                  - this.bigFlameWidth / 2, posY - this.bigFlameHeight / 2 - bigFlameLift, paint);
         } else if (this.frame % 24 == 5 || this.frame % 24 == 6) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.bflame03), posX
                  - this.bigFlameWidth / 2, posY - this.bigFlameHeight / 2 - bigFlameLift, paint);
         } else if (this.frame % 24 == 7 || this.frame % 24 == 8) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.bflame04), posX
                  - this.bigFlameWidth / 2, posY - this.bigFlameHeight / 2 - bigFlameLift, paint);
         } else if (this.frame % 24 == 9 || this.frame % 24 == 10) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.bflame05), posX
                  - this.bigFlameWidth / 2, posY - this.bigFlameHeight / 2 - bigFlameLift, paint);
         } else if (this.frame % 24 == 11 || this.frame % 24 == 12) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.bflame06), posX
                  - this.bigFlameWidth / 2, posY - this.bigFlameHeight / 2 - bigFlameLift, paint);
         } else if (this.frame % 24 == 13 || this.frame % 24 == 14) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.bflame07), posX
                  - this.bigFlameWidth / 2, posY - this.bigFlameHeight / 2 - bigFlameLift, paint);
         } else if (this.frame % 24 == 15 || this.frame % 24 == 16) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.bflame08), posX
                  - this.bigFlameWidth / 2, posY - this.bigFlameHeight / 2 - bigFlameLift, paint);
         } else if (this.frame % 24 == 17 || this.frame % 24 == 18) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.bflame09), posX
                  - this.bigFlameWidth / 2, posY - this.bigFlameHeight / 2 - bigFlameLift, paint);
         } else if (this.frame % 24 == 19 || this.frame % 24 == 20) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.bflame10), posX
                  - this.bigFlameWidth / 2, posY - this.bigFlameHeight / 2 - bigFlameLift, paint);
         } else if (this.frame % 24 == 21 || this.frame % 24 == 22) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.bflame11), posX
                  - this.bigFlameWidth / 2, posY - this.bigFlameHeight / 2 - bigFlameLift, paint);
         } else if (this.frame % 24 == 23 || this.frame % 24 == 0) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.bflame12), posX
                  - this.bigFlameWidth / 2, posY - this.bigFlameHeight / 2 - bigFlameLift, paint);
         }
         paint.setAlpha(255);

         canvas.restore();

         canvas.save();

         canvas.rotate(this.angle, posX, posY);

         canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.dartbig), posX
               - BitmapCache.get(this.scene, R.drawable.dartbig).getWidth() / 2, posY
               - BitmapCache.get(this.scene, R.drawable.dartbig).getHeight() / 2, paint);

         canvas.restore();
      }
      else if (this.variant == 32){
         // Same flame layout; the dart image switches to the flash version while flashing is set.
         canvas.save();

         canvas.rotate((float) angleDegrees, posX, posY);
         paint.setAlpha(alpha);
         if (this.frame % 24 == 1 || this.frame % 24 == 2) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.eflame01), posX
                  - this.eFlameWidth / 2, posY - this.eFlameHeight / 2 - eFlameLift, paint);
         } else if (this.frame % 24 == 3 || this.frame % 24 == 4) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.eflame02), posX
                  - this.eFlameWidth / 2, posY - this.eFlameHeight / 2 - eFlameLift, paint);
         } else if (this.frame % 24 == 5 || this.frame % 24 == 6) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.eflame03), posX
                  - this.eFlameWidth / 2, posY - this.eFlameHeight / 2 - eFlameLift, paint);
         } else if (this.frame % 24 == 7 || this.frame % 24 == 8) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.eflame04), posX
                  - this.eFlameWidth / 2, posY - this.eFlameHeight / 2 - eFlameLift, paint);
         } else if (this.frame % 24 == 9 || this.frame % 24 == 10) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.eflame05), posX
                  - this.eFlameWidth / 2, posY - this.eFlameHeight / 2 - eFlameLift, paint);
         } else if (this.frame % 24 == 11 || this.frame % 24 == 12) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.eflame06), posX
                  - this.eFlameWidth / 2, posY - this.eFlameHeight / 2 - eFlameLift, paint);
         } else if (this.frame % 24 == 13 || this.frame % 24 == 14) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.eflame07), posX
                  - this.eFlameWidth / 2, posY - this.eFlameHeight / 2 - eFlameLift, paint);
         } else if (this.frame % 24 == 15 || this.frame % 24 == 16) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.eflame08), posX
                  - this.eFlameWidth / 2, posY - this.eFlameHeight / 2 - eFlameLift, paint);
         } else if (this.frame % 24 == 17 || this.frame % 24 == 18) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.eflame09), posX
                  - this.eFlameWidth / 2, posY - this.eFlameHeight / 2 - eFlameLift, paint);
         } else if (this.frame % 24 == 19 || this.frame % 24 == 20) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.eflame10), posX
                  - this.eFlameWidth / 2, posY - this.eFlameHeight / 2 - eFlameLift, paint);
         } else if (this.frame % 24 == 21 || this.frame % 24 == 22) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.eflame11), posX
                  - this.eFlameWidth / 2, posY - this.eFlameHeight / 2 - eFlameLift, paint);
         } else if (this.frame % 24 == 23 || this.frame % 24 == 0) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.eflame12), posX
                  - this.eFlameWidth / 2, posY - this.eFlameHeight / 2 - eFlameLift, paint);
         }
         paint.setAlpha(255);

         canvas.restore();

         canvas.save();

         canvas.rotate(this.angle, posX, posY);
         if (!this.flashing){
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.dartexplode), posX
                  - BitmapCache.get(this.scene, R.drawable.dartexplode).getWidth() / 2, posY
                  - BitmapCache.get(this.scene, R.drawable.dartexplode).getHeight() / 2, paint);
         }
         else {
            // The flash image is positioned using dartexplode's size, so both images share one
            // centre offset.
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.dartexplode2), posX
                  - BitmapCache.get(this.scene, R.drawable.dartexplode).getWidth() / 2, posY
                  - BitmapCache.get(this.scene, R.drawable.dartexplode).getHeight() / 2, paint);
            // Clearing here limits each flash to a single draw; the next burst sound in update
            // sets it again.
            this.flashing = false;
         }

         canvas.restore();
      }
      else if(this.variant == 29) {
         // Same flame layout as the other variants; only the dart image is affected by hidden.
         canvas.save();

         canvas.rotate((float) angleDegrees, posX, posY);
         paint.setAlpha(alpha);
         if (this.frame % 24 == 1 || this.frame % 24 == 2) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.gflame01), posX
                  - this.gFlameWidth / 2, posY - this.gFlameHeight / 2 - gFlameLift, paint);
         } else if (this.frame % 24 == 3 || this.frame % 24 == 4) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.gflame02), posX
                  - this.gFlameWidth / 2, posY - this.gFlameHeight / 2 - gFlameLift, paint);
         } else if (this.frame % 24 == 5 || this.frame % 24 == 6) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.gflame03), posX
                  - this.gFlameWidth / 2, posY - this.gFlameHeight / 2 - gFlameLift, paint);
         } else if (this.frame % 24 == 7 || this.frame % 24 == 8) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.gflame04), posX
                  - this.gFlameWidth / 2, posY - this.gFlameHeight / 2 - gFlameLift, paint);
         } else if (this.frame % 24 == 9 || this.frame % 24 == 10) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.gflame05), posX
                  - this.gFlameWidth / 2, posY - this.gFlameHeight / 2 - gFlameLift, paint);
         } else if (this.frame % 24 == 11 || this.frame % 24 == 12) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.gflame06), posX
                  - this.gFlameWidth / 2, posY - this.gFlameHeight / 2 - gFlameLift, paint);
         } else if (this.frame % 24 == 13 || this.frame % 24 == 14) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.gflame07), posX
                  - this.gFlameWidth / 2, posY - this.gFlameHeight / 2 - gFlameLift, paint);
         } else if (this.frame % 24 == 15 || this.frame % 24 == 16) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.gflame08), posX
                  - this.gFlameWidth / 2, posY - this.gFlameHeight / 2 - gFlameLift, paint);
         } else if (this.frame % 24 == 17 || this.frame % 24 == 18) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.gflame09), posX
                  - this.gFlameWidth / 2, posY - this.gFlameHeight / 2 - gFlameLift, paint);
         } else if (this.frame % 24 == 19 || this.frame % 24 == 20) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.gflame10), posX
                  - this.gFlameWidth / 2, posY - this.gFlameHeight / 2 - gFlameLift, paint);
         } else if (this.frame % 24 == 21 || this.frame % 24 == 22) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.gflame11), posX
                  - this.gFlameWidth / 2, posY - this.gFlameHeight / 2 - gFlameLift, paint);
         } else if (this.frame % 24 == 23 || this.frame % 24 == 0) {
            canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.gflame12), posX
                  - this.gFlameWidth / 2, posY - this.gFlameHeight / 2 - gFlameLift, paint);
         }
         paint.setAlpha(255);

         canvas.restore();

         canvas.save();

         canvas.rotate(this.angle, posX, posY);

         // The flame above has already been drawn with alpha, so hiding affects the dart image
         // only.
         if (!this.hidden) {
            paint.setAlpha(255);
         }
         else {
            // Alpha is left at 0 when draw returns; every branch sets alpha again before drawing
            // its flame.
            paint.setAlpha(0);
         }

         canvas.drawBitmap(BitmapCache.get(this.scene, R.drawable.dartinvisible2), posX
               - BitmapCache.get(this.scene, R.drawable.dartinvisible2).getWidth() / 2, posY
               - BitmapCache.get(this.scene, R.drawable.dartinvisible2).getHeight() / 2, paint);

         canvas.restore();
      }



   }


   /**
    * Used by the brake logic to write back an edited velocity vector.
    */
   public void setVelocity(Vector2 velocity) {
      this.body.setLinearVelocity(velocity);
   }


   /**
    * The only removal signal this class gives: it returns alive, with no position test of its own.
    */
   @Override
   public boolean isInBounds() {
      return this.alive;
   }

   /**
    * Takes the five locks in the same order as the constructor before leaving targets, then lets
    * the base class tear down the body.
    */
   @Override
   public void destroy() {

      synchronized (this.stage.targetsLock) {
         synchronized (this.stage.dartLock) {
            synchronized (this.stage.scoreLock) {
               synchronized (this.stage.bodiesLock) {
                  synchronized (this.stage.physicsLock) {
                     this.stage.targets.remove(this);
                  }
               }
            }
         }
      }
      super.destroy();
   }

   public void slowDown() {
      // Gradually slows the dart down and, once the counter runs out, fades it
      final float angularVelocity = body.getAngularVelocity();
      // The edited vector is passed back through setLinearVelocity below, so the change takes
      // effect on the body.
      Vector2 velocity = body.getLinearVelocity();
      // Multiplying by 19/20 removes 5% per call, so after 14 calls about half the speed remains,
      // since 0.95^14 is about 0.49.
      float slowedAngularVelocity = angularVelocity / 20f * 19f;
      velocity.x = velocity.x / 20f * 19f;
      velocity.y = velocity.y / 20f * 19f;
      dampingCounter--;
      if (dampingCounter < 0) {
         // Integer math: 159 becomes 151, then 143, then 135, and the value reaches 0 after enough
         // calls, since 1 * 19 / 20 is 0.
         alpha = alpha*19/20;
      }
      body.setAngularVelocity(slowedAngularVelocity);
      body.setLinearVelocity(velocity);

   }

   /**
    * Update edits the returned vector and writes it back through setVelocity.
    */
   public Vector2 getVelocity() {
      return this.body.getLinearVelocity();
   }

   /**
    * Returns the scaled launch speed fixed in the constructor, not the body's current speed.
    */
   public float getSpeed() {
      return this.speed;
   }

   /**
    * Reads the inherited posX field; the edge checks and spawn points in update use it.
    */
   public float getX() {
      return this.posX;
   }

   public float getY() {
      return this.posY;
   }
}
