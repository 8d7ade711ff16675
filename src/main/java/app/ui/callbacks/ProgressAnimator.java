/*
 * Drives the progress animation of the themed home screens: each instance holds a load callback
 * and a type number that together select one activity, one counter field, one progress bar and one
 * Handler. Every run() raises that counter by one, shows it on the bar and reposts the same
 * instance on the same Handler. The chain's state therefore lives only in the activity's fields,
 * and a caller restarts it by zeroing the counter, as RamadanCallback.onStart does before posting
 * type 22.
 */
package app.ui.callbacks;

import lantevik.streambox.activity.ui.BlackPantherActivity;
import lantevik.streambox.activity.ui.ChristmasActivity;
import lantevik.streambox.activity.ui.GlossyActivity;
import lantevik.streambox.activity.ui.HalloweenActivity;
import lantevik.streambox.activity.ui.MovieUiActivity;
import lantevik.streambox.activity.ui.OneUIActivity;
import lantevik.streambox.activity.ui.PlayBoxActivity;
import lantevik.streambox.activity.ui.RamadanActivity;
import lantevik.streambox.activity.ui.SportsActivity;
import lantevik.streambox.activity.ui.VUIActivity;

import callback.LoadCallback;

// Advances one progress bar by a step every 20 ms until it reaches 50.
public final class ProgressAnimator implements Runnable {
    /**
     * Selects the activity class, the section and the concrete callback class that target must be;
     * valid values are 0 to 28, and any other value reaches the VUI movie branch.
     */
    public final int type;
    /**
     * Read only for its activity field; the cast in run() throws ClassCastException when the
     * target's class does not match the type.
     */
    public final LoadCallback target;

    public ProgressAnimator(LoadCallback target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each branch stops once its counter is 50 or more. From 48, a run sets 49 and reposts,
        // the next sets 50 and reposts, and the third only sees 50 and ends. A chain started at 0
        // therefore fills the bar in at least 50 × 20 ms, one second.
        switch (type) {
            // Type 0 is the BlackPanther live TV bar, read through a BlackPantherRequestCallback.
            case 0:
                // The cast happens on each run, so a mismatched target fails at the first step on
                // the handler's thread, not when the runnable is posted.
                BlackPantherActivity act0 = ((BlackPantherRequestCallback) target).activity;
                if (act0.progressStatusLive < 50) {
                    // The counter is a field on the activity, not on this runnable, so any other
                    // code that changes it also moves this animation, and two chains on one
                    // section would each add one per step.
                    act0.progressStatusLive++;
                    act0.progressBarLive.setProgress(act0.progressStatusLive);
                    // Reposting this instance rather than a new one keeps type and target fixed
                    // for the whole chain.
                    act0.handlerLive.postDelayed(this, 20L);
                }
                break;
            // Type 1 is the BlackPanther series bar; like type 0 it needs a
            // BlackPantherRequestCallback target.
            case 1:
                BlackPantherActivity act1 = ((BlackPantherRequestCallback) target).activity;
                if (act1.progressStatusSeries < 50) {
                    act1.progressStatusSeries++;
                    act1.progressBarSeries.setProgress(act1.progressStatusSeries);
                    act1.handlerSeries.postDelayed(this, 20L);
                }
                break;
            // Type 2, the BlackPanther movie bar, is the only BlackPanther branch that needs a
            // BlackPantherLoginCallback.
            case 2:
                BlackPantherActivity act2 = ((BlackPantherLoginCallback) target).activity;
                if (act2.progressStatusMovie < 50) {
                    act2.progressStatusMovie++;
                    act2.progressBarMovie.setProgress(act2.progressStatusMovie);
                    act2.handlerMovie.postDelayed(this, 20L);
                }
                break;
            // Types 3 and 4 drive Christmas live TV and series and need a ChristmasLoadCallback;
            // type 5, the Christmas movie bar, needs a PlaylistAddCallback instead.
            case 3:
                ChristmasActivity act3 = ((ChristmasLoadCallback) target).activity;
                if (act3.progressStatusLive < 50) {
                    act3.progressStatusLive++;
                    act3.progressBarLive.setProgress(act3.progressStatusLive);
                    act3.handlerLive.postDelayed(this, 20L);
                }
                break;
            case 4:
                ChristmasActivity act4 = ((ChristmasLoadCallback) target).activity;
                if (act4.progressStatusSeries < 50) {
                    act4.progressStatusSeries++;
                    act4.progressBarSeries.setProgress(act4.progressStatusSeries);
                    act4.handlerSeries.postDelayed(this, 20L);
                }
                break;
            case 5:
                ChristmasActivity act5 = ((PlaylistAddCallback) target).activity;
                if (act5.progressStatusMovie < 50) {
                    act5.progressStatusMovie++;
                    act5.progressBarMovie.setProgress(act5.progressStatusMovie);
                    act5.handlerMovie.postDelayed(this, 20L);
                }
                break;
            // Glossy types 6 to 8 use liveProgress, serialsProgress and movieProgress with
            // pbLiveTv, pbSerials and pbMovie; 6 and 7 take a GlossyResultHandler, 8 a
            // GlossyLoginHandler.
            case 6:
                GlossyActivity actA = ((GlossyResultHandler) target).activity;
                if (actA.liveProgress < 50) {
                    actA.liveProgress++;
                    actA.pbLiveTv.setProgress(actA.liveProgress);
                    actA.liveHandler.postDelayed(this, 20L);
                }
                break;
            case 7:
                GlossyActivity actB = ((GlossyResultHandler) target).activity;
                if (actB.serialsProgress < 50) {
                    actB.serialsProgress++;
                    actB.pbSerials.setProgress(actB.serialsProgress);
                    actB.serialsHandler.postDelayed(this, 20L);
                }
                break;
            case 8:
                GlossyActivity actC = ((GlossyLoginHandler) target).activity;
                if (actC.movieProgress < 50) {
                    actC.movieProgress++;
                    actC.pbMovie.setProgress(actC.movieProgress);
                    actC.movieHandler.postDelayed(this, 20L);
                }
                break;
            // Halloween types 9 and 10 take actions.RefreshCallback for live TV and series; 11
            // takes actions.DataCallback and counts in moviesProgress, not movieProgress as Glossy
            // does.
            case 9:
                HalloweenActivity actD = ((actions.RefreshCallback) target).activity;
                if (actD.liveProgress < 50) {
                    actD.liveProgress++;
                    actD.pbLiveTv.setProgress(actD.liveProgress);
                    actD.liveHandler.postDelayed(this, 20L);
                }
                break;
            case 10:
                HalloweenActivity actE = ((actions.RefreshCallback) target).activity;
                if (actE.serialsProgress < 50) {
                    actE.serialsProgress++;
                    actE.pbSerials.setProgress(actE.serialsProgress);
                    actE.serialsHandler.postDelayed(this, 20L);
                }
                break;
            case 11:
                HalloweenActivity actF = ((actions.DataCallback) target).activity;
                if (actF.moviesProgress < 50) {
                    actF.moviesProgress++;
                    actF.pbMovie.setProgress(actF.moviesProgress);
                    actF.movieHandler.postDelayed(this, 20L);
                }
                break;
            // MovieUi type 12 is the movie bar with a MovieUiRequestCallback; 13 and 14, live TV
            // and series, need a MovieUiListener.
            case 12:
                MovieUiActivity actG = ((MovieUiRequestCallback) target).activity;
                if (actG.progressStatusMovie < 50) {
                    actG.progressStatusMovie++;
                    actG.progressBarMovie.setProgress(actG.progressStatusMovie);
                    actG.handlerMovie.postDelayed(this, 20L);
                }
                break;
            case 13:
                MovieUiActivity actH = ((MovieUiListener) target).activity;
                if (actH.progressStatusLive < 50) {
                    actH.progressStatusLive++;
                    actH.progressBarLive.setProgress(actH.progressStatusLive);
                    actH.handlerLive.postDelayed(this, 20L);
                }
                break;
            case 14:
                MovieUiActivity actI = ((MovieUiListener) target).activity;
                if (actI.progressStatusSeries < 50) {
                    actI.progressStatusSeries++;
                    actI.progressBarSeries.setProgress(actI.progressStatusSeries);
                    actI.handlerSeries.postDelayed(this, 20L);
                }
                break;
            // OneUI numbering differs from the other themes: 15 is series and 17 is live TV, both
            // with OneUIStatusListener, while 16, movies, needs a OneUILoginCallback.
            case 15:
                OneUIActivity actJ = ((OneUIStatusListener) target).activity;
                if (actJ.progressStatusSeries < 50) {
                    actJ.progressStatusSeries++;
                    actJ.progressBarSeries.setProgress(actJ.progressStatusSeries);
                    actJ.handlerSeries.postDelayed(this, 20L);
                }
                break;
            case 16:
                OneUIActivity actK = ((OneUILoginCallback) target).activity;
                if (actK.progressStatusMovie < 50) {
                    actK.progressStatusMovie++;
                    actK.progressBarMovie.setProgress(actK.progressStatusMovie);
                    actK.handlerMovie.postDelayed(this, 20L);
                }
                break;
            case 17:
                OneUIActivity actL = ((OneUIStatusListener) target).activity;
                if (actL.progressStatusLive < 50) {
                    actL.progressStatusLive++;
                    actL.progressBarLive.setProgress(actL.progressStatusLive);
                    actL.handlerLive.postDelayed(this, 20L);
                }
                break;
            // PlayBox types 18 and 19, live TV and series, take a PlayBoxResultHandler; 20,
            // movies, takes a PlayBoxLoginHandler.
            case 18:
                PlayBoxActivity actM = ((PlayBoxResultHandler) target).activity;
                if (actM.progressStatusLive < 50) {
                    actM.progressStatusLive++;
                    actM.progressBarLive.setProgress(actM.progressStatusLive);
                    actM.handlerLive.postDelayed(this, 20L);
                }
                break;
            case 19:
                PlayBoxActivity actN = ((PlayBoxResultHandler) target).activity;
                if (actN.progressStatusSeries < 50) {
                    actN.progressStatusSeries++;
                    actN.progressBarSeries.setProgress(actN.progressStatusSeries);
                    actN.handlerSeries.postDelayed(this, 20L);
                }
                break;
            case 20:
                PlayBoxActivity actO = ((PlayBoxLoginHandler) target).activity;
                if (actO.progressStatusMovie < 50) {
                    actO.progressStatusMovie++;
                    actO.progressBarMovie.setProgress(actO.progressStatusMovie);
                    actO.handlerMovie.postDelayed(this, 20L);
                }
                break;
            // Ramadan type 21 is movies and 23 is series, both with RamadanRequestCallback; 22,
            // live TV, is posted by RamadanCallback.onStart with itself as target.
            case 21:
                RamadanActivity actP = ((RamadanRequestCallback) target).activity;
                if (actP.progressStatusMovie < 50) {
                    actP.progressStatusMovie++;
                    actP.progressBarMovie.setProgress(actP.progressStatusMovie);
                    actP.handlerMovie.postDelayed(this, 20L);
                }
                break;
            case 22:
                RamadanActivity actQ = ((RamadanCallback) target).activity;
                if (actQ.progressStatusLive < 50) {
                    actQ.progressStatusLive++;
                    actQ.progressBarLive.setProgress(actQ.progressStatusLive);
                    actQ.handlerLive.postDelayed(this, 20L);
                }
                break;
            case 23:
                RamadanActivity actR = ((RamadanRequestCallback) target).activity;
                if (actR.progressStatusSeries < 50) {
                    actR.progressStatusSeries++;
                    actR.progressBarSeries.setProgress(actR.progressStatusSeries);
                    actR.handlerSeries.postDelayed(this, 20L);
                }
                break;
            // Sports types 24 to 26 are movies, live TV and series and count in movieCount,
            // liveCount and seriesCount; 24 and 26 need SportsRequestCallback, 25 needs
            // SportsUiListener.
            case 24:
                SportsActivity actS = ((SportsRequestCallback) target).activity;
                if (actS.movieCount < 50) {
                    actS.movieCount++;
                    actS.movieProgress.setProgress(actS.movieCount);
                    actS.movieHandler.postDelayed(this, 20L);
                }
                break;
            case 25:
                SportsActivity actT = ((SportsUiListener) target).activity;
                if (actT.liveCount < 50) {
                    actT.liveCount++;
                    actT.liveProgress.setProgress(actT.liveCount);
                    actT.liveHandler.postDelayed(this, 20L);
                }
                break;
            case 26:
                SportsActivity actU = ((SportsRequestCallback) target).activity;
                if (actU.seriesCount < 50) {
                    actU.seriesCount++;
                    actU.seriesProgress.setProgress(actU.seriesCount);
                    actU.seriesHandler.postDelayed(this, 20L);
                }
                break;
            // VUI types 27 and 28, live TV and series, use progressLive and progressSeries with a
            // VUILoadCallback.
            case 27:
                VUIActivity actV = ((VUILoadCallback) target).activity;
                if (actV.progressLive < 50) {
                    actV.progressLive++;
                    actV.pbLive.setProgress(actV.progressLive);
                    actV.handlerLive.postDelayed(this, 20L);
                }
                break;
            case 28:
                VUIActivity actW = ((VUILoadCallback) target).activity;
                if (actW.progressSeries < 50) {
                    actW.progressSeries++;
                    actW.pbSeries.setProgress(actW.progressSeries);
                    actW.handlerSeries.postDelayed(this, 20L);
                }
                break;
            // The default branch is the VUI movie bar and needs a VUILoginCallback; a type outside
            // 0 to 28 ends here and throws if the target is any other class.
            default:
                VUIActivity actX = ((VUILoginCallback) target).activity;
                if (actX.progressMovie < 50) {
                    actX.progressMovie++;
                    actX.pbMovie.setProgress(actX.progressMovie);
                    actX.handlerMovie.postDelayed(this, 20L);
                }
                break;
        }
    }
}
