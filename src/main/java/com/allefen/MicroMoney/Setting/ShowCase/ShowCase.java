/*
 * Builds a guided tour over on-screen views. setTargets turns each ShowCaseItem into a styled
 * TapTarget that carries the item's id, then onShowHelp runs the targets in order as a
 * TapTargetSequence on the main activity. The main activity's help flag is set true before the
 * tour and set false when the sequence finishes or is cancelled. The caller's ShowCaseFinishEvent
 * hears each step through onItemId and the end through FinishEvent. Exceptions from those
 * callbacks are printed and do not stop the flag reset.
 */
package com.allefen.MicroMoney.Setting.ShowCase;

import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.Setting.Setting;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

import java.util.ArrayList;
import java.util.List;

public class ShowCase {

    public static void setTargets(List<ShowCaseItem> Items,ShowCaseFinishEvent event) {
        try {
            MainActivity.getGlobal().setHelp(true);
            List<TapTarget> Target = new ArrayList<>();
            for (int i = 0; i < Items.size(); i++) {
                TapTarget target = TapTarget.forView(Items.get(i).getView(), Items.get(i).getTitle(), Items.get(i).getDesc()).outerCircleColor(R.color.colorHighBlue).outerCircleAlpha(0.96f).targetCircleColor(R.color.colorWhite).titleTextSize(25).titleTextColor(R.color.colorWhite).descriptionTextSize(18).descriptionTextColor(R.color.colorWhite).descriptionTextAlpha(1).textColor(R.color.colorWhite).textTypeface(Setting.IranSensTypeBold(MainActivity.getGlobal())).drawShadow(true).cancelable(true).transparentTarget(true).targetRadius(50);
                // The id lets onItemId tell steps apart; items built with the three-argument
                // constructor all carry 0.
                target.id(Items.get(i).getId());
                Target.add(target);
            }
            onShowHelp(Target, event);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static void onShowHelp(List<TapTarget> Target, ShowCaseFinishEvent event) {
        TapTargetSequence tapTargetSequence = new TapTargetSequence(MainActivity.getGlobal());
        tapTargetSequence.targets(Target).listener(new TapTargetSequence.Listener() {
            @Override
            public void onSequenceFinish() {
                try {
                    event.FinishEvent();
                }catch (Exception e){
                    e.printStackTrace();
                }
                // This runs after FinishEvent, even if FinishEvent threw, so the flag is cleared
                // either way.
                MainActivity.getGlobal().setHelp(false);
            }

            @Override
            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                try {
                    event.onItemId(lastTarget);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onSequenceCanceled(TapTarget lastTarget) {
                // Cancelling clears the flag but never calls FinishEvent.
                MainActivity.getGlobal().setHelp(false);
            }

        }).start();
    }

}
