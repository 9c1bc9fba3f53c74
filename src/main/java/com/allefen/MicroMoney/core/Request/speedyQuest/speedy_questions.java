package com.allefen.MicroMoney.core.Request.speedyQuest;

import com.allefen.MicroMoney.Main.Quests.SpeedyQuest.mQuest;

/**
 * A speedy session's question as the server sends it: the fields FragSpeedy copies into an mQuest.
 */
public class speedy_questions extends mQuest {
}
