/*
 * Plays short effect sounds, each from its own SoundPool. OnCreate creates the pools and starts
 * loading each raw resource. A listener stores each sample id once its load completes. Each Play
 * method then plays that id once at full volume. getGlobal hands out the last constructed
 * instance, so OnCreate must have run on that same instance before any Play call.
 */
package com.allefen.MicroMoney.Setting;

import android.media.AudioManager;
import android.media.SoundPool;

import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;

public class mSoundManager {
    private static mSoundManager global;
    /**
     * Returns the last constructed instance. When there is none, the constructor makes the new one
     * global, but its pools stay null until OnCreate is called on it.
     */
    public static mSoundManager getGlobal(){
        if (global != null) {
            return global;
        }
        return new mSoundManager();
    }
    public mSoundManager(){
        global = this;
    }

    private SoundPool soundPoolGetCoin=null;
    private int getCoinId;
    public void PlayGetCoin(){
        soundPoolGetCoin.play(getCoinId, 1, 1, 0, 0, 1);
    }

    private SoundPool soundPoolWinOne=null;
    private int WinOneId;
    public void PlayWinOne(){
        // The play arguments are left and right volume 1 (full), priority 0, loop 0 (play once)
        // and rate 1 (normal speed). The pool is null until OnCreate runs, so calling any Play
        // method below before that throws NullPointerException.
        soundPoolWinOne.play(WinOneId, 1, 1, 0, 0, 1);
    }

    private SoundPool soundPoolLose=null;
    private int LoseId;
    public void PlayLose(){
        soundPoolLose.play(LoseId, 1, 1, 0, 0, 1);
    }

    private SoundPool soundPoolWinFinish=null;
    private int WinFinishId;
    public void PlayWinFinish(){
        soundPoolWinFinish.play(WinFinishId, 1, 1, 0, 0, 1);
    }

    private SoundPool soundPoolAfter=null;
    private int AfterId;
    public void PlayAfter(){
        soundPoolAfter.play(AfterId, 1, 1, 0, 0, 1);
    }

    private SoundPool soundPoolBefore=null;
    private int BeforeId;
    public void PlayBefore(){
        soundPoolBefore.play(BeforeId, 1, 1, 0, 0, 1);
    }


    private SoundPool soundPoolKasr=null;
    private int KasrId;
    public void PlayKasr(){
        soundPoolKasr.play(KasrId, 1, 1, 0, 0, 1);

    }

    private SoundPool soundPoolDingSpeedy=null;
    private int DingSpeedyId;
    public void PlayDingSpeedy(){
        soundPoolDingSpeedy.play(DingSpeedyId, 1, 1, 0, 0, 1);
    }

    public void OnCreate(){

        // Each sound gets its own pool of up to 20 streams on the music stream, so that one sound
        // can overlap itself. Calling OnCreate again replaces every pool and reloads every sample.
        soundPoolWinOne=new SoundPool(20, AudioManager.STREAM_MUSIC,0);
        soundPoolWinOne.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Each callback stores the sample id without looking at the load status.
                soundPoolWinOne=soundPool;
                // Until this callback runs, the id field keeps its int default of 0 rather than a
                // loaded sample's id.
                WinOneId=sampleId;
            }
        });
        // load is asynchronous and only queues the sample. It uses the main activity as context,
        // so MainActivity.getGlobal() must already be set when OnCreate runs.
        soundPoolWinOne.load(MainActivity.getGlobal(), R.raw.win_one, 1);


        soundPoolLose=new SoundPool(20, AudioManager.STREAM_MUSIC,0);
        soundPoolLose.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

                soundPoolLose=soundPool;
                LoseId=sampleId;

            }
        });
        soundPoolLose.load(MainActivity.getGlobal(), R.raw.lose, 1);

        soundPoolWinFinish=new SoundPool(20, AudioManager.STREAM_MUSIC,0);
        soundPoolWinFinish.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                soundPoolWinFinish=soundPool;
                WinFinishId=sampleId;

            }
        });
        soundPoolWinFinish.load(MainActivity.getGlobal(), R.raw.win_finish, 1);



        soundPoolAfter=new SoundPool(20, AudioManager.STREAM_MUSIC,0);
        soundPoolAfter.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                soundPoolAfter=soundPool;
                AfterId=sampleId;

            }
        });
        soundPoolAfter.load(MainActivity.getGlobal(), R.raw.after_sound, 1);


        soundPoolBefore=new SoundPool(20, AudioManager.STREAM_MUSIC,0);
        soundPoolBefore.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                soundPoolBefore=soundPool;
                BeforeId=sampleId;

            }
        });
        soundPoolBefore.load(MainActivity.getGlobal(), R.raw.before_sound, 1);

        soundPoolKasr=new SoundPool(20, AudioManager.STREAM_MUSIC,0);
        soundPoolKasr.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                soundPoolKasr=soundPool;
                KasrId=sampleId;

            }
        });
        // This sample is also played by nValue.setLoginData when the life count drops.
        soundPoolKasr.load(MainActivity.getGlobal(), R.raw.kasr, 1);

        soundPoolDingSpeedy=new SoundPool(20, AudioManager.STREAM_MUSIC,0);
        soundPoolDingSpeedy.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                soundPoolDingSpeedy=soundPool;
                DingSpeedyId=sampleId;

            }
        });
        soundPoolDingSpeedy.load(MainActivity.getGlobal(), R.raw.ding, 1);

    }


}
