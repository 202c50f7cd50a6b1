package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class AppScoreUtil {
    private static final String PKG_MK_HUAWEI = "com.huawei.appmarket";
    private static final String PKG_MK_HUAWEI_APPID = "104205695";
    private static final String PKG_MK_HEYTAP = "com.heytap.market";
    private static final String PKG_MK_OPPO = "com.oppo.market";
    private static final String PKG_MK_NINEGAME = "cn.ninegame.gamemanager";
    private static final String FOUR_GAME_ID = "180846";
    private static final String BILIBILI_GAME_ID = "107115";
    private static final String TAPTAP_GAME_ID = "204750";
    /**
     * The caller's package name is appended to this prefix, so the deep link names this app as the
     * one whose comment page opens.
     */
    private static final String COMMENT_DEEPLINK_PREFIX = "oaps://mk/developer/comment?pkg=";
    // oppo可以跳转商店的最低版本
    private static final int SUPPORT_MK_VERSION = 84000;

    //评分
    public static void appScore(Activity activity ) {
        // Matching uses exact equals, so a package name not listed below falls through every
        // branch and the method returns without opening anything.
        String packageName = activity.getPackageName();

         if (packageName.equals("com.cokutau.pj3x.huawei")){//华为
            jumpToHuaWeiComment(activity);
        } else if (packageName.equals("com.cokutau.pj3x.vivo")){//vivo
             jumpToMarketComment(activity);
         } else if (packageName.equals("com.cokutau.pj3x.mi")){//小米
             jumpToMarketComment(activity);
         } else if (packageName.equals("com.cokutau.pj3x.xsl.nearme.gamecenter")){//oppo
              jumpToOppoComment(activity);
         }  else if (packageName.equals("com.cokutau.pj3x.m4399")){// 4399
             jumpTo4399Comment(activity);
         } else if (packageName.equals("com.cokutau.pj3x.bilibili")){// bilibili
             jumpToBiliBiliComment(activity);
         } else if(packageName.equals("com.cokutau.pj3x.aligames")){// 九游版
             jumpToJiuYouComment(activity);
         } else if(packageName.equals("com.cokutau.pj3x.fc2")){// TapTap
             jumpToTapTapComment(activity);
        }

    }



    /**
     * Gives the installed version code of packageName, or -1 when it is not installed. From API 28
     * it reads getLongVersionCode, which also carries the major version bits, and below that the
     * int versionCode. Because -1 is below SUPPORT_MK_VERSION, a missing store never passes the
     * check in jumpToOppoComment.
     */
    private static long getOppoMarketVersionCode(Activity activity, String packageName) {
        long versionCode = -1;
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
            if (packageInfo != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    versionCode = packageInfo.getLongVersionCode();
                } else {
                    versionCode = packageInfo.versionCode;
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return versionCode;
    }

    /**
     * Same lookup as getOppoMarketVersionCode. In this class its result is only written to the log
     * in jumpToOppoComment.
     */
    private static long getVersionCode(Activity activity, String packageName) {
        long versionCode = -1;
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
            if (packageInfo != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    versionCode = packageInfo.getLongVersionCode();
                } else {
                    versionCode = packageInfo.versionCode;
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return versionCode;
    }

    /**
     * 是否安装了可处理 market:// 链接的应用商店
     */
    public static boolean isMarketInstalled(Context context) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("market://details?id=android.browser"));
        List activities = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // True when at least one activity accepts the intent under MATCH_DEFAULT_ONLY, meaning it
        // declares CATEGORY_DEFAULT.
        return activities.size() != 0;
    }


    /**
     * Opens uri inside the given store package with request code 100. Any exception from the
     * launch, such as no matching activity, is printed and turned into false. The callers here
     * ignore the result.
     */
    private static boolean jumpOppoMarket(Activity activity, Uri uri, String packageName) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setPackage(packageName);
            intent.setData(uri);
            activity.startActivityForResult(intent, 100);
        } catch (Exception e1) {
            e1.printStackTrace();
            return false;
        }
        return true;
    }


    // 华为
    public static void jumpToHuaWeiComment (final Activity activity) {
        // The launch is posted to the UI thread, so this method can be called from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String packageName = activity.getPackageName();
                    if (TextUtils.isEmpty(packageName)) return;

                    Uri uri = Uri.parse("market://details?id=" + packageName);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setPackage(PKG_MK_HUAWEI);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // When no activity in the store package resolves the market URL, the intent is
                    // replaced by a plain browser intent for the store web page.
                    if (intent.resolveActivity(activity.getPackageManager()) == null) {
                        //查华为官网获取应用appId
                        Uri webUri = Uri.parse("https://appstore.huawei.com/app/C" + PKG_MK_HUAWEI_APPID);
                        intent = new Intent(Intent.ACTION_VIEW, webUri);
                    }
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static void jumpToMarketComment(Context context) {
        // A launch is tried only when some market handler exists; with none, or if startActivity
        // throws, the method returns silently. The intent is not pinned to a package, so with
        // several stores the system may let the user choose.
        if (AppScoreUtil.isMarketInstalled(context)) {
            try {
                Uri uri = Uri.parse("market://details?id=" + context.getPackageName() + "&th_name=need_comment");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
                return;
            } catch (Exception e) {
            }
        }
    }

     // oppo
    public static void jumpToOppoComment(Activity context) {
        // The newer store package is tried first, and the older one only when the first is missing
        // or too old. Example: first at 83000 and second at 84500 opens the second; both below
        // 84000 opens nothing.
        long heyTapMarketVersionCode = getOppoMarketVersionCode(context, PKG_MK_HEYTAP);
        if (heyTapMarketVersionCode >= SUPPORT_MK_VERSION) {
            Uri uri = Uri.parse(COMMENT_DEEPLINK_PREFIX + context.getPackageName());
            jumpOppoMarket(context, uri, PKG_MK_HEYTAP);
        } else {
           long oppoMarketVersionCode = getOppoMarketVersionCode(context, PKG_MK_OPPO);
            if (oppoMarketVersionCode >= SUPPORT_MK_VERSION) {
                Log.d("jumpToComment", String.valueOf(getVersionCode(context, PKG_MK_OPPO)));
                Uri uri = Uri.parse(COMMENT_DEEPLINK_PREFIX + context.getPackageName());
                jumpOppoMarket(context, uri, PKG_MK_OPPO);
            }
        }
    }

    // 4399
    public static void jumpTo4399Comment(Activity activity) {
        // The deep link carries both the store game id and this package name. There is no handler
        // check, so startActivity throws ActivityNotFoundException to the caller when no app takes
        // the scheme.
        String deeplinkUrl = "m4399://gameDetail?gameId=" + FOUR_GAME_ID + "&package=" + activity.getPackageName();
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(deeplinkUrl));
        activity.startActivity(intent);
    }

    // bilibili
   private static void jumpToBiliBiliComment(Activity activity) {
        // Only the store game id goes into the link. As in jumpTo4399Comment, no handler check
        // guards the launch.
        String deeplinkUrl = "bilibili://game_center/detail?id=" + BILIBILI_GAME_ID;
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(deeplinkUrl));
        activity.startActivity(intent);
    }

    // jiuyou
    private static void jumpToJiuYouComment(Activity activity) {
        // The market details link is pinned to PKG_MK_NINEGAME, so only that app can receive it.
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(PKG_MK_NINEGAME);
        activity.startActivity(intent);
    }

    //Taptap
    private static void jumpToTapTapComment(Activity activity) {
        // The source parameter is passed through unchanged as part of the URL query.
        String deeplinkUrl = "taptap://taptap.com/app?app_id=" + TAPTAP_GAME_ID + "&source=outer|update";
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(deeplinkUrl));
        activity.startActivity(intent);
    }


}
