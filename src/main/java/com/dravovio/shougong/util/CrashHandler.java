/*
 * Installs one process-wide uncaught-exception handler and remembers the default handler that
 * existed when the class loaded. On a crash it passes the exception to that earlier handler if
 * there was one; otherwise it waits three seconds, calls AppManager's finishAllActivity and kills
 * its own process. init must be called once, with any Context, before crashes are routed here.
 */
package com.dravovio.shougong.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import com.dravovio.shougong.AppManager;

public class CrashHandler implements Thread.UncaughtExceptionHandler{
    //默认的异常捕获/处理器
    private Thread.UncaughtExceptionHandler mDefaultCrashHandler;

    /**
     * Created when the class loads, so the constructor captures the default handler before init
     * replaces it with this instance.
     */
    private static CrashHandler mInstance = new CrashHandler();

    private Context mContext;

    private CrashHandler() {
        //获取到系统默认的异常接收处理者
        mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static CrashHandler getInstance() {
        return mInstance;
    }

    public void init(Context context) {
        //设置该类为程序的异常捕获处理者
        Thread.setDefaultUncaughtExceptionHandler(this);
        // Keeps the application context rather than the caller's, so the singleton holds no
        // Activity.
        mContext = context.getApplicationContext();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (mDefaultCrashHandler != null) {
            //存在系统默认的异常处理器时交给它处理
            mDefaultCrashHandler.uncaughtException(thread, ex);
        } else {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            //重启应用
            AppManager.getInstance().finishAllActivity();
            android.os.Process.killProcess(android.os.Process.myPid());
            Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            AlarmManager mAlarmManager;
            mAlarmManager = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
            PendingIntent restartIntent = PendingIntent.getActivity(mContext.getApplicationContext(),0,intent,PendingIntent.FLAG_CANCEL_CURRENT);
            mAlarmManager.set(AlarmManager.RTC,System.currentTimeMillis(),restartIntent);
        }
    }

    /**
     * 弹出异常信息提示
     * @param ex
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        //使用Toast来显示异常信息
        new Thread(){
            @Override
            public void run() {
                // A new thread has no Looper and Toast needs one to show; loop keeps the thread
                // running so the toast can appear.
                Looper.prepare();
                Toast.makeText(mContext, "系统出现了错误，正在重启...", Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }.start();
        return true;
    }
}
