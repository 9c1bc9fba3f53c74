/*
 * Click listener for the report confirmation dialog that passes the first tapped report view to
 * FragAnswer.onReport, which sends the reportQuestion request.
 */
package com.allefen.MicroMoney.Main.Quests.Quest;

import android.view.View;

class ReportClickListener implements View.OnClickListener {
    final FragAnswer fragAnswer;
    final View reportView;

    ReportClickListener(FragAnswer answer, View view) {
        fragAnswer = answer;
        reportView = view;
    }

    @Override
    public void onClick(View view) {
        fragAnswer.onReport(reportView);
    }
}
