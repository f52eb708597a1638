/*
 * Connects the game's generic SDK proxy layer to the BDGameSDK channel library. It handles
 * initialisation, login, payment, account switching and lifecycle forwarding. Login and payment
 * each run in two stages: the channel SDK call first, then a call through HttpService to the
 * game's own server, whose reply is parsed and passed to the proxy's listeners. Two static flags,
 * mLogin and mLogout, carry login state across calls. The account-switch listener and the login
 * callbacks set them, and login() reads them to pick a branch. onCreate must run before the
 * lifecycle methods, because it assigns the ad page and analytics objects that those methods call.
 */
package com.priteria.proxy.sdk.channel;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.priteria.proxy.KnData;
import com.priteria.proxy.bean.KnPayInfo;
import com.priteria.proxy.bean.KnResult;
import com.priteria.proxy.bean.KnUser;
import com.priteria.proxy.listener.BaseListener;
import com.priteria.proxy.sdk.SdkProxy;
import com.priteria.proxy.service.HttpService;
import com.priteria.proxy.util.DeviceUtil;
import com.priteria.proxy.util.KnLog;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkChannel extends SdkProxy {

    /**
     * Lazily created singleton. The login flags and the ad page below are static, so they are
     * shared by every SdkChannel, not held per object.
     */
    private static SdkChannel instance = null;
    private static String Tag = SdkChannel.class.getSimpleName();
    private ActivityAnalytics mActivityAnalytics = null;
    private static ActivityAdPage mActivityAdPage = null;
    /**
     * Read together as a state pair by login(). Both false means not yet logged in. mLogin alone
     * means logged in. Both true means the floating window switched accounts after a login.
     * mLogout alone reaches only a logging branch.
     */
    private static boolean mLogin = false;
    private static boolean mLogout = false;

    /**
     * 实例化此渠道类
     * @return SdkChannel
     */
    public static SdkChannel getInstance() {
        // The first call creates the object and every later call returns that same object.
        if (instance == null) {
            instance = new SdkChannel();
        }
        return instance;
    }

    /**
     * 获取渠道SDK版本
     * @return =version
     */
    @Override
    public String getChannelVersion() {
        // A fixed string reported as the channel SDK version; nothing is read at run time.
        return "3.0.0";
    }

    /**
     * 初始化
     * @param activity Activity
     */
    @Override
    public void onCreate(Activity activity) {
        // The account-switch and session listeners are registered, and activation data is pushed,
        // before BDGameSDK.init is called. The ad page and analytics objects are created here, so
        // onResume, onPause, onStop and onDestroy depend on this method having run first.
        super.onCreate(activity);
        Log.e(Tag,"开始初始化了......");
        //监听切换账号的回调
        changeAccount();
        //监听回话失效的回调
        setSessionValid();
        //激活
        activationGame(activity);
        //初始化广告页和统计
        mActivityAdPage = new ActivityAdPage(mActivity, new ActivityAdPage.Listener() {
            public void onClose() {
                //  这里需要写用户关闭广告界面的事件处理！
            }
        });
        mActivityAnalytics = new ActivityAnalytics(mActivity);
        //配置参数，进行初始化
        BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
        // 在此设置为游戏开发者自己的appid和app key
        mBDGameSDKSetting.setAppID(SDKConfig.appid);
        // The app id and key are taken from SDKConfig, not from the game info held by the proxy.
        mBDGameSDKSetting.setAppKey(SDKConfig.product_key);
        // 在此设置为应用的竖屏或者横屏，按照BDGameSDKSetting.Orientation的定义
        mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
        // The domain is fixed to RELEASE and the orientation to LANDSCAPE; changing either changes
        // how the SDK is set up for every game using this channel.
        mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
        //初始化该Activity上下文，类型为BDGameSDKSetting的配置参数和结果监听器
        BDGameSDK.init(activity, mBDGameSDKSetting, new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void exterData) {
                // Only codes 0 and -10 reach the init listener. Any other code falls to default,
                // and the init listener is never called for it.
                switch (resultCode) {
                    // 请注意对不同的返回码的不同处理，避免错误
                    case 0:
                        //初始化成功
                        KnLog.i("初始化成功.....");
                        Log.e(Tag,"初始成功......");
                        // The announcement is requested only after a successful init. The init
                        // listener is checked for null because the game may not have registered
                        // one.
                        BDGameSDK.getAnnouncementInfo(mActivity);
                        if (kNListener.getInitListener()!=null){
                            kNListener.getInitListener().onSuccess(null);
                        }
                        break;
                    case -10:
                        // 初始化失败
                        KnLog.i("初始化失败.....");
                        if (kNListener.getInitListener()!=null){
                            kNListener.getInitListener().onFail(null);
                        }
                        Log.e(Tag,"初始失败......");
                        break;
                    default:
                        break;
                }
            }
        });
        Log.e(Tag,"结束初始化了......");
    }

    /**
     * 判断游戏是否免登录进入
     * @return true:免登录进入,false:不免登录进入
     */
    @Override
    public boolean canEnterGame() {
        return false;
    }

    /**
     * 渠道进入游戏统计(进入登录界面，登录，注册)
     * @param data 由渠道定义的每个游戏的相关参数
     */
    @Override
    public void onEnterGame(Map<String, Object> data) {
        super.onEnterGame(data);
    }

    /**
     * 等级信息统计(升级)
     * @param newlevel 由渠道定义的每个游戏的相关参数
     */
    @Override
    public void onGameLevelChanged(int newlevel) {
        super.onGameLevelChanged(newlevel);
    }

    /**
     * 由应用启动activity的onResume接口调用
     */
    @Override
    public void onResume() {
        super.onResume();
        // Throws if onCreate has not run, since mActivityAdPage and mActivityAnalytics are still
        // null until then.
        mActivityAdPage.onResume();
        mActivityAnalytics.onResume();
    }

    /**
     * 由应用启动activity的onPause接口调用
     */
    @Override
    public void onPause() {
        super.onPause();
        mActivityAdPage.onPause();
        mActivityAnalytics.onPause();
    }

    /**
     * 由应用启动activity的onStop接口调用
     */
    @Override
    public void onStop() {
        super.onStop();
        // Only the ad page receives onStop; the analytics object is forwarded only onResume and
        // onPause.
        mActivityAdPage.onStop();
    }

    /**
     * 由应用启动activity的onRestart接口调用
     */
    @Override
    public void onRestart() {

    }

    /**
     * 由应用启动activity的onDestroy接口调用
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The SDK is destroyed before the ad page is told to destroy itself.
        BDGameSDK.destroy();
        mActivityAdPage.onDestroy();
    }

    /**
     * 退出sdk调用
     * 必须包含必要的跳转类,关闭sdk必须要调用的方法而且调用在finish之前
     * 常用关闭,释放,区别于onDestroy
     */
    @Override
    public void finish(){
        // Closes the floating window that a successful server login opens with showFloatView.
        BDGameSDK.closeFloatView(mActivity);
    }

    /**
     * async来回调的调用
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Runs the channel SDK login, then exchanges its token and uid with the game server through
     * HttpService.doLogin. Both login() branches that start a fresh login call this.
     */
    private void loginBaidu(){
        KnLog.e("开始使用多酷的登录......");
        Log.e(Tag,"开始使用多酷的登录......");
        BDGameSDK.login(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc,
                                   Void exterData) {
                // Only result 0 goes on to the game server. Failure (-21) goes to the login
                // listener; cancel (-20) is only logged.
                switch (resultCode) {
                    case 0:
                        KnLog.e("使用多酷登录成功......");
                        Log.e(Tag,"使用多酷登录成功......");
                        JSONObject json = new JSONObject();
                        // The token and uid are read from the SDK only after result 0, then packed
                        // as the JSON fields sessionid and uid for the server.
                        String accessTokenString = BDGameSDK.getLoginAccessToken();
                        KnLog.e("accessTokenString obtained:"+!TextUtils.isEmpty(accessTokenString));
                        String user_Uid = BDGameSDK.getLoginUid();
                        KnLog.e("user_Uid:"+user_Uid);
                        try {
                            json.put("sessionid", accessTokenString);
                            json.put("uid", user_Uid);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        HttpService.doLogin( mActivity,json.toString(), new BaseListener() {
                            @Override
                            public void onSuccess(Object result) {
                                KnLog.i("使用游戏方登录成功.....");
                                // The flags are set before the reply is parsed, so a reply that
                                // fails to parse still leaves mLogin true and mLogout false.
                                mLogin = true;
                                mLogout = false;
                                KnUser user = null;
                                // If parsing throws, the user is not stored in KnData and the
                                // login listener gets onFail.
                                try {
                                    KnLog.e("result:"+result.toString());
                                    JSONObject obj = new JSONObject(result.toString());
                                    user = new KnUser();
                                    user.setOpenId(obj.getString("open_id"));
                                    user.setSid(obj.getString("sid"));
                                    user.setSign(obj.getString("sign"));
                                    // iscompany is read as a string and then parsed, so a value
                                    // that is not numeric throws and fails the login below.
                                    user.setIsIncompany(Integer.parseInt(obj.getString("iscompany")));
                                    user.setLogin(true);
                                    KnData.getInstance().setKnUser(user);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    mLoginListener.onFail(result.toString());
                                    return;
                                }
                                // The floating window is shown, and onSuccess fires, only after
                                // the user has been stored in KnData.
                                BDGameSDK.showFloatView(mActivity);
                                mLoginListener.onSuccess(user);
                            }

                            @Override
                            public void onFail(Object result) {
                                KnLog.e("使用游戏方登录失败.....");
                                mLoginListener.onFail(result.toString());
                            }
                        });

                        break;
                    case -20:
                        // 登录取消
                        KnLog.e("使用多酷登录取消......");
                        break;
                    case -21:
                        // 登录失败
                        KnLog.e("使用多酷登录失败......");
                        mLoginListener.onFail(resultDesc);
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * 登录
     * @param params 其中支付情况有:
     *                   1  玩家第一次进入游戏,没有登陆过账号
     *                   2  玩家游戏中切换游戏帐号
     *                   3  玩家游戏界面点击切换游戏帐号
     *                   4  已经注销游戏帐号进入登录界面
     */
    @Override
    public void login(Activity activity, Map<String, Object> params) {
        // Branches on the static flag pair. For example, mLogin true with mLogout false (an
        // in-game switch button) logs out of the SDK and logs in again. mLogin true with mLogout
        // true (set by the floating-window switch listener) skips the SDK login entirely.
        super.login(activity,params);
        final Activity mActivity = activity;
        // First entry with no earlier login: a full SDK login followed by the server login.
        if (!mLogin && !mLogout) {
            KnLog.e("进游戏");
            loginBaidu();

        } else if(mLogin && mLogout){
            KnLog.e("游戏内部切换账号==");
            //换了一个账号进入了游戏
            JSONObject json = new JSONObject();
            String accessTokenString = BDGameSDK.getLoginAccessToken();
            KnLog.e("accessTokenString obtained:"+!TextUtils.isEmpty(accessTokenString));
            String user_Uid = BDGameSDK.getLoginUid();
            KnLog.e("user_Uid:"+user_Uid);
            try {
                json.put("sessionid", accessTokenString);
                json.put("uid", user_Uid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Same success and failure handling as the server step in loginBaidu. On success,
            // mLogout is cleared again, so the next call takes the button-switch branch.
            HttpService.doLogin( mActivity,json.toString(), new BaseListener() {
                @Override
                public void onSuccess(Object result) {
                    KnLog.i("使用游戏方登录成功.....");
                    mLogin = true;
                    mLogout = false;
                    KnUser user = null;
                    try {
                        KnLog.e("result:"+result.toString());
                        JSONObject obj = new JSONObject(result.toString());
                        user = new KnUser();
                        user.setOpenId(obj.getString("open_id"));
                        user.setSid(obj.getString("sid"));
                        user.setSign(obj.getString("sign"));
                        user.setIsIncompany(Integer.parseInt(obj.getString("iscompany")));
                        user.setLogin(true);
                        KnData.getInstance().setKnUser(user);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mLoginListener.onFail(result.toString());
                        return;
                    }
                    BDGameSDK.showFloatView(mActivity);
                    mLoginListener.onSuccess(user);
                }

                @Override
                public void onFail(Object result) {
                    KnLog.e("使用游戏方登录失败.....");
                    mLoginListener.onFail(result.toString());
                }
            });
        } else if (mLogin && !mLogout){
            KnLog.e("游戏按钮切换账号==");
            // Both flags are cleared before the SDK logout, so this state is left even if the new
            // login is cancelled.
            mLogin = false;
            mLogout = false;
            BDGameSDK.logout();
            loginBaidu();
        } else if (!mLogin && mLogout){
            // Logged out with no active login: nothing is called, and no listener is notified.
            KnLog.e("登出false 登出true");
        } else {
            KnLog.e("未知情况");
        }

    }

    /**
     * 支付
     * @param knPayInfo payInfo中可获得:
     *                 1 当前用户的用户名, 如果没有登录, 机器吗
     *                 2 支付订单号
     *                 3 支付的道具id
     *                 4 支付的道具名称
     *                 5 支付道具的金额
     *                 6 透传字段
     */
    @Override
    public void pay(final Activity activity, KnPayInfo knPayInfo) {
        super.pay(activity,knPayInfo);
        //选择使用多酷的支付
        //请求游戏方的支付（游戏方的支付有服务器向多酷请求，就是申请订单）
        HttpService.applyOrder(activity,knPayInfo, new BaseListener() {
            @Override
            public void onSuccess(Object result) {
                KnLog.e("使用游戏方生成订单成功了......");
                String cpOrderId = null;
                String goodsName = null;
                double price = 0d;
                int priceInt = 0;
                String totalAmount = null;
                int rate = 0;
                //开始使用百度多酷的支付sdk去支付，需要结合游戏方的结果（对应订单号）
                KnLog.e("开始解析数据了.....");
                try {
                    // A reply without order_no reports -31, the same code used when applyOrder
                    // itself fails.
                    cpOrderId = new JSONObject(result.toString()).getString("order_no");
                    KnLog.i("cporder:"+cpOrderId);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mPayListener.onFail(new KnResult(-31, "申请订单失败"));
                    return;
                }
                // The product name is fixed for every purchase, whatever item knPayInfo describes.
                goodsName = "钻石";
                price = knPayInfo.getPrice();
                KnLog.i("价格1是:"+price);
                // DecimalFormat "0" rounds the price to a whole number with no grouping. Integer
                // division by 100 then drops the remainder, and multiplying by 100 restores the
                // scale. For example, 650 becomes "650", then 6, then "600", and 1234.5 becomes
                // "1234", then 12, then "1200".
                DecimalFormat df=new DecimalFormat( "0");
                String d2 = df.format(price);

                priceInt = Integer.parseInt(d2)/100;
                KnLog.i("价格2是:"+priceInt);
                totalAmount =  Integer.toString(priceInt * 100);
                KnLog.i("数量是:"+totalAmount);
                // A ratio of 10 is sent to the SDK with every order.
                rate = 10;
                if (TextUtils.isEmpty(totalAmount)) {
                    totalAmount = "0";
                }

                final PayOrderInfo payOrderInfo = new PayOrderInfo();
                KnLog.i("订单号:"+cpOrderId);
                payOrderInfo.setCooperatorOrderSerial(cpOrderId);
                payOrderInfo.setProductName(goodsName);
                // The SDK takes the amount as a long in cents, parsed back from the string built
                // above.
                long totalPriceCent = Long.parseLong(totalAmount);
                KnLog.i("价格3是:"+totalPriceCent);
                payOrderInfo.setTotalPriceCent(totalPriceCent);
                payOrderInfo.setRatio(rate);
                payOrderInfo.setExtInfo(cpOrderId);
                PayOrderInfo productInfo = null;
                KnLog.i("开始使用百度多酷的sdk进行支付了......");
                // productInfo is passed as null. Codes 0, -30 and -31 reach the pay listener. -32
                // (submitted, result unknown) and any unlisted code only log, so the listener is
                // not called for them.
                BDGameSDK.pay(payOrderInfo, productInfo, new IResponse<PayOrderInfo>() {
                    @Override
                    public void onResponse(int resultCode, String resultDesc,
                                           PayOrderInfo exterData) {
                        KnLog.i("resultCode:"+resultCode + ";resultDesc:" + resultDesc);
                        switch (resultCode) {
                            case 0:
                                KnLog.i("使用多酷支付成功......");
                                mPayListener.onSuccess(new KnResult(resultCode, resultDesc));
                                break;
                            case -30:
                                //支付取消
                                KnLog.i("使用多酷支付取消......");
                                mPayListener.onFail(new KnResult(resultCode, resultDesc));
                                break;
                            case -32:
                                //支付需要检查支付结果
                                KnLog.i("使用多酷支付订单已经提交，直接结果未知......");
                                break;
                            case -31:
                                //支付失败
                                KnLog.i("使用多酷支付失败......");
                                mPayListener.onFail(new KnResult(resultCode, resultDesc));
                                break;
                            default:
                                break;
                        }
                    }
                });

            }

            @Override
            public void onFail(Object result) {
                mPayListener.onFail(new KnResult(-31, "申请订单失败"));
            }
        });
    }

    /**
     * 注销
     */
    @Override
    public void logout() {

    }

    /**
     * 切换账号回调接口
     * 切换账号的监听
     *
     */
    private void changeAccount(){
        // Registered once in onCreate. Code 0 marks the switch so the next login() sends the new
        // account to the server, while cancel and failure clear that mark. All three notify the
        // logout listener.
        BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc,
                                   Void externData) {
                switch (resultCode) {
                    case 0:
                        KnLog.e("切换账号成功");
                        // This, together with mLogin still true from the earlier login, is what
                        // selects the in-game switch branch of login().
                        mLogout = true;
                        BDGameSDK.closeFloatView(mActivity);
                        // Success is reported to the logout listener with the value 1. The same
                        // value is used when the session becomes invalid.
                        kNListener.getLogoutListener().onSuccess(1);
                        break;
                    case -20:
                        mLogout = false;
                        kNListener.getLogoutListener().onFail(resultDesc);
                        KnLog.e("切换账号取消");
                        break;
                    case -21:
                        mLogout = false;
                        kNListener.getLogoutListener().onFail(resultDesc);
                        KnLog.e("切换账号失败");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 设置回话失效的回调
     */
    private void setSessionValid(){
        // A session invalidation closes the floating window and notifies the logout listener, but
        // leaves mLogin and mLogout unchanged. After it, login() still sees mLogin true and takes
        // the button-switch branch, logging out of the SDK first.
        BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc,
                                   Void externData) {
                if (resultCode == 0) {
                    KnLog.e("回话失效需要重新登录......");
                    BDGameSDK.closeFloatView(mActivity);
                    kNListener.getLogoutListener().onSuccess(1);
                }
            }
        });
    }

    /*
     * 推送数据到服务器
     */
    @Override
    public void pushData(Activity activity, Map<String, Object> data) {

        // Both outcomes are only logged; the caller gets no result.
        HttpService.doPushData(activity, data, new BaseListener() {

            @Override
            public void onSuccess(Object result) {
                KnLog.e("result:" + result.toString());
            }

            @Override
            public void onFail(Object result) {
                KnLog.e("result:" + result.toString());
            }
        });
    }


    @Override
    public void pushActivation(final Activity activity, Map<String, Object> data) {
        // The activity is finished whether the server call succeeds or fails.
        HttpService.doPushActivation(activity, data, new BaseListener() {
            @Override
            public void onSuccess(Object result) {
                KnLog.e("success:" + result.toString());
                activity.finish();
            }

            @Override
            public void onFail(Object result) {
                KnLog.e("faild:" + result.toString());
                activity.finish();
            }
        });
    }

    /**
     * Gathers game identity from mGameInfo and device details from DeviceUtil and sends them
     * through pushData. Because pushData is used rather than pushActivation, the activity is not
     * finished afterwards.
     */
    public void activationGame(final Activity activity) {
        Map<String, Object> data = new HashMap<String, Object>();
        KnLog.e("初始化" + mGameInfo.getGameId());
        data.put("game_id", mGameInfo.getGameId());
        // The ip entry is filled with the value from DeviceUtil.getMacAddress.
        data.put("ip", DeviceUtil.getMacAddress());
        data.put("app_key", mGameInfo.getAppKey());
        data.put("imei", DeviceUtil.getDeviceId());

        data.put("platform", mGameInfo.getPlatform());
        KnLog.e("初始化" + mGameInfo.getAdChannel());
        data.put("ad_channel", mGameInfo.getAdChannel());
        //手机类型
        data.put("phone_type", DeviceUtil.getPhoneType());
        KnLog.e("初始化" + mGameInfo.getChannel());
        data.put("channel", mGameInfo.getChannel());
        //推送数据
        pushData(activity, data);

    }
}
