/*
 * Main game object. It holds the cover screen and the map manager, runs the promotion overlay and
 * draws the loading screen. The static block loads all definitions the first time the class is
 * used, so WWIIDefenseMain.instance must already be set. Promotion gets the first chance at HUD
 * pointer events, and its state changes switch ad requests off and back on. drawLoading draws a
 * progress bar and, every fifth frame, asks the map manager to load more resources, then clears
 * its own state when progress reaches 100.
 */
package com.brivavan.soldierofglory;

import com.brivavan.engine.Global;
import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Painter;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Font;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.promotion.IPromotionSystemStateListener;
import com.brivavan.promotion.ui.PromotionSystem;
import com.brivavan.soldierofglory.def.Enemys;
import com.brivavan.soldierofglory.def.Level;
import com.brivavan.soldierofglory.def.LevelData;
import com.brivavan.soldierofglory.def.TurretDef;
import com.brivavan.soldierofglory.lan.Lan;

public class WWIIDefenseGame extends SimpleGame {
    /**
     * Set by the constructor, so it refers to the most recently created game.
     */
    public static WWIIDefenseGame instance;

    public WWIIDefenseCover cover;
    public WWIIDefenseMapManager mm;

    public static int SPLIT_NONE = 0;
    public static int SPLIT_CHAR = 1;
    public static int SPLIT_WORD = 2;
    
    private Playerr load;

    /**
     * Index of the loading tip. A new one is drawn after each completed load.
     */
    private int tipNo = Tool.getRandom(Lan.tip.length);

    private CollisionArea[] rect;

    static {
        // Runs once, when the class is first used, before any instance exists. Reading
        // WWIIDefenseMain.instance.handler fails if the main object is not yet created.
        TurretDef.load();
        Enemys.load();
        Level.load();
        LevelData.load();
        Global.loadBin();
        Statics.OPEN_LV = WWIIDefenseMain.instance.handler.isLiteVersion() ? Statics.LV_SUM_LITE : Statics.LV_SUM;
        System.out.println("Statics.OPEN_LV=" + Statics.OPEN_LV);
    }

    public PromotionSystem promoSystem;

    /**
     * Creates the promotion system with the promotion handler from WWIIDefenseMain, then sets up a
     * listener that pauses ads while promotion states 0 to 3 are active.
     */
    public WWIIDefenseGame() {
        super();
        instance = this;

        // init promotion; ads are paused while promotion screens are shown
        promoSystem = new PromotionSystem(WWIIDefenseMain.instance.promoHandler, true);
        promoSystem.setStateListener(new IPromotionSystemStateListener() {

            // Whether ads were enabled before the promotion left the idle state of -1. Only this
            // value decides whether ads are switched back on.
            private boolean lastAdEnable = false;

            @Override
            public void stateChanged(int from, int to) {
                if (to == -1) {
                    if (lastAdEnable) {
                        WWIIDefenseMain.instance.handler.setEnableAdRequest(true);
                    }
                } else if (to == 1 || to == 0 || to == 2 || to == 3) {
                    // Captured only on leaving -1. Otherwise a move between states 0 and 3 would
                    // store the already-disabled value and ads would stay off after returning to
                    // -1.
                    if (from == -1) {
                        lastAdEnable = WWIIDefenseMain.instance.handler.isAdEnabled();
                    }
                    WWIIDefenseMain.instance.handler.setEnableAdRequest(false);
                }
            }
        });
    }

    /**
     * Draws the lines one font height apart, starting at y, and returns how many lines were drawn.
     * SPLIT_NONE always returns 1. SPLIT_CHAR breaks anywhere to fit the width, and SPLIT_WORD
     * breaks only at spaces.
     */
    public static final int drawStringWithSplit(Graphics g, String str, float x, float y, int anchor, float width, int type) {
        String[] strs = null;
        if (type == SPLIT_NONE) {
            strs = new String[] { str };
        } else if (type == SPLIT_CHAR) {
            strs = Tool.cutString(g.getFont(), str, width);
        } else if (type == SPLIT_WORD) {
            strs = Tool.cutToken(g.getFont(), str, width, " ");
        }
        for (int i = 0; i < strs.length; i++) {
            g.drawString(strs[i], x, i * g.getFont().getHeight() + y, anchor);
        }
        return strs.length;
    }

    /**
     * Draws the text twice, first in color offset by 2 pixels down and right as a shadow, then in
     * strColor at the exact position.
     */
    public static final void drawString(Graphics g, String str, float x, float y, int anchor, int color, int strColor, Font font) {
        g.setFont(font);
        Painter.drawString(g, str, x + 2, y + 2, anchor, color);
        Painter.drawString(g, str, x, y, anchor, strColor);
    }

    /**
     * The cover and the map manager are created before the screen switch, because the cover screen
     * becomes the current system right away.
     */
    @Override
    public void onLoadFinish() {
        super.onLoadFinish();
        cover = new WWIIDefenseCover(this);
        mm = new WWIIDefenseMapManager(this);
        setCurrSys(cover, -1, true, true, false);
    }

    @Override
    public void renderHUD(Graphics g) {
        super.renderHUD(g);
        promoSystem.paintHUD(g);
    }

    @Override
    public void HUDPointerPressed(float x, float y, int id) {
        // A true result means the promotion overlay used the touch, so the game underneath never
        // sees it.
        boolean noPropagation = promoSystem.HUDPointerPressed(x, y, id);
        if (!noPropagation)
            super.HUDPointerPressed(x, y, id);
    }

    @Override
    public void HUDPointerDragged(float x, float y, int id) {
        boolean noPropagation = promoSystem.HUDPointerDragged(x, y, id);
        if (!noPropagation)
            super.HUDPointerDragged(x, y, id);
    }

    @Override
    public void HUDPointerReleased(float x, float y, int id) {
        boolean noPropagation = promoSystem.HUDPointerReleased(x, y, id);
        if (!noPropagation)
            super.HUDPointerReleased(x, y, id);
    }

    @Override
    public void drawLoading(Graphics g) {
        if (showLoading) {
            // Advances by one per frame up to loadingStop, so the bar cannot pass the point the
            // loader has allowed.
            if (loadingProgress < loadingStop) {
                loadingProgress++;
            }
            // The loading sprite and its areas are built on the first frame and released at 100.
            // Area 0 is the bar, area 1 the title block, and area 2 the tip block.
            if (load == null) {
                load = new Playerr(Sys.spriteRoot + "UI_Loading", true, true);
                rect = load.getFrame(2).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
            }

            // Resources load on progress values 0, 5, 10 and so on, spreading the work across
            // frames.
            if (loadingProgress % 5 == 0) {
                mm.loadResource();
            }

            load.getFrame(2).paintFrame(g);
            load.getFrame(0).paintFrame(g);

            // progress bar: clip frame 1 to the loaded fraction
            g.setClip((int) rect[0].x, 0, (int) rect[0].width * (loadingProgress) / 100, Global.scrHeight + 1000);
            load.getFrame(1).paintFrame(g);
            // Restores the full-screen clip so the text below is not cut to the bar.
            g.setClip(0, 0, Global.scrWidth, Global.scrHeight);
            
            drawString(g, Lan.levelName[cover.selectedLevel], rect[1].centerX(), rect[1].centerY(), 3, 0xaa000000, 0xffffffff, Global.fontFree.setTrueTypeSize(42));
            drawString(g, Lan.loadingMode, Global.halfScrW + 50, rect[1].centerY() + 80, 10, 0xaa000000, 0xffffffff, Global.fontFree.setTrueTypeSize(24));
            drawString(g, Lan.loadingDiff, Global.halfScrW + 50, rect[1].centerY() + 115, 10, 0xaa000000, 0xffffffff, Global.fontFree.setTrueTypeSize(24));

            drawString(g, "" + Lan.mode[cover.mode], Global.halfScrW + 50, rect[1].centerY() + 80, 6, 0xaa000000, 0xffffffff, Global.fontFree.setTrueTypeSize(24));
            drawString(g, "" + Lan.diff[cover.diff], Global.halfScrW + 50, rect[1].centerY() + 115, 6, 0xaa000000, 0xffffffff, Global.fontFree.setTrueTypeSize(24));

            // The tip is wrapped at spaces to 700 pixels and drawn in 16-pixel rows centered on
            // area 2.
            String[] tip = Tool.cutToken(Global.fontFree.setTrueTypeSize(16), Lan.tip[tipNo], 700, " ");
            for (int i = 0; i < tip.length; i++) {
                drawString(g, tip[i], rect[2].centerX(), rect[2].centerY() - 30 + i * 16, 3, 0xaa000000, 0xffffffff, Global.fontFree.setTrueTypeSize(16));
            }
            
            // Loading ends only when progress is exactly 100. Stopping progress, hiding the screen
            // and dropping the sprite lets the next load start fresh with a new tip.
            if (loadingProgress == 100) {

                loadingStop = 0;
                showLoading = false;
                tipNo = Tool.getRandom(Lan.tip.length);
                load.clear();
                load = null;
            }
        }
    }
}
