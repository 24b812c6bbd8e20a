/*
 * GameWorld.render calls update once per frame before modes and stages act. Coins are created here
 * but never stepped.
 */
package com.fendavel.babygod.model;

import com.fendavel.babygod.stats.CleanStat;
import com.fendavel.babygod.stats.Coins;
import com.fendavel.babygod.stats.EnergyStat;
import com.fendavel.babygod.stats.Experience;
import com.fendavel.babygod.stats.FoodStat;
import com.fendavel.babygod.stats.Level;
import com.fendavel.babygod.stats.LoveStat;

// Holds and updates the shared stats of the game
public class StatManager {
    // Source level and experience
    private Level level;
    private Experience experience;

    private Coins coins;

    private LoveStat loveStat;
    private EnergyStat energyStat;
    private FoodStat foodStat;
    private CleanStat cleanStat;

    public StatManager() {
        level = new Level();
        // Experience is given the level, so the level has to exist first.
        experience = new Experience(level);
        coins = new Coins();

        loveStat = new LoveStat();
        energyStat = new EnergyStat();
        foodStat = new FoodStat();
        cleanStat = new CleanStat();
    }

    // Update with respect to delta
    public void update(float delta) {
        // Level steps before experience, and both step before the four mood stats.
        level.update(delta);
        experience.update(delta);

        loveStat.update(delta);
        energyStat.update(delta);
        foodStat.update(delta);
        cleanStat.update(delta);
    }

    // Getters
    public LoveStat getLoveStat() {
        return loveStat;
    }

    public EnergyStat getEnergyStat() {
        return energyStat;
    }

    public FoodStat getFoodStat() {
        return foodStat;
    }

    public CleanStat getCleanStat() {
        return cleanStat;
    }

    public Experience getExperience() {
        return experience;
    }

    public Level getLevel() {
        return level;
    }

    public Coins getCoins() {
        return coins;
    }
}
