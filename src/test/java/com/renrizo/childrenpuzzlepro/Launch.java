package com.renrizo.childrenpuzzlepro;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.lg.game.GameMain;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import gdx.game.GdxSound;
import phone.GLSurface;

/**
 * MainActivity started as the phone would, with the stand-in GL surface: the game is created.
 */
public class Launch {
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    public final GLSurface surface;

    public Launch() {
        // A new process would start with no music playing.
        GdxSound.upName = "";
        controller = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
        activity = controller.get();
        surface = new GLSurface(activity);
        surface.frame();
    }

    public Stage stage() {
        return (Stage) GameMain.getStageGroup().getProcessors().first();
    }

    public <T extends Actor> T find(String name) {
        return stage().getRoot().findActor(name);
    }

    /**
     * The actor's centre on the screen, in pixels from the top left.
     */
    public Vector2 screen(Actor actor) {
        return stage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
    }

    public void tap(Actor actor) {
        Vector2 p = screen(actor);
        surface.tap(p.x, p.y);
    }

    /**
     * Moves game time on by the given seconds, then draws a frame.
     */
    public void act(float seconds) {
        for (float t = 0; t < seconds; t += 0.05f) {
            stage().act(0.05f);
        }
        surface.frame();
    }
}
