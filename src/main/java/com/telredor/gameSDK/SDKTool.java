/*
 * Static bridge between the Cocos2d-x native game layer and a channel SDK wrapper. Calls from the
 * game are forwarded to the single GameSDKInterFace held in inst, and the native methods carry
 * results back to C++. initSDK must run first, because every forwarding method dereferences inst
 * and several methods use rootActivity. Returning to login hops to the UI thread to log out, then
 * to the GL thread to tell native code. Payment skips inst and goes straight to the proxy
 * singleton.
 */
package com.telredor.gameSDK;

import android.content.Intent;
import android.content.res.Configuration;

import com.priteria.proxy.KNSDKProxy;
import com.priteria.proxy.bean.KnPayInfo;
import com.priteria.proxy.util.KnLog;
import com.priteria.proxy.util.KnUtil;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class SDKTool {
	/**
	 * Public and never written in this class; isSDkInit only reports its current value.
	 */
	public static boolean sdkInitCompelte = false;
	private static Cocos2dxActivity rootActivity = null;

	/**
	 * Null until initSDK runs, so any forwarding method called earlier throws
	 * NullPointerException.
	 */
	private static GameSDKInterFace inst = null;

	/**
	 * Always builds a new PriteRiaSDK, so calling initSDK again replaces the previous instance.
	 */
	private static GameSDKInterFace getSDK() {
		return new PriteRiaSDK();
	}
	
	//初始化SDK
	public static void initSDK(Cocos2dxActivity activity) {
		rootActivity = activity;
		// A second initSDK call replaces the earlier wrapper, and later calls go to the new one.
		inst = getSDK();

		inst.init(rootActivity);
	}

	//****************************SDK登录流程****************************
	
	//登录到SDK后台
	public static void loginSDK() {
		inst.login();
	}
	
	//通知C++层SDK登录结果
	public static native void onLogin(int errCode, String username, String password, String token);
	
	//****************************SDK登出请求****************************

	//退出登录
	public static void logout() {
		inst.logout();
	}

	//通知C++层SDK退出登录成功
	public static native void onLogOut();
	
	//C++调用,登出SDK并返回登录
	public static void gameCallReturnToLogin() {
		// The channel picks the code sent to native returnToLogin: "haima" sends 0 and any other
		// channel sends 1.
		String chanel = KnUtil.getChannle(rootActivity);
		KnLog.e("channel=" + chanel);
		if (chanel.equals("haima")) {
			KnLog.e("C++现在不执行Java方法+gameCallReturnToLogin");
			// Logout runs on the UI thread, then the native notice is queued on the GL thread.
			// onRunturnToLogin queues once more, so returnToLogin runs in a later GL-thread turn.
			rootActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					logout();
					rootActivity.runOnGLThread(new Runnable() {
						@Override
						public void run() {
							onRunturnToLogin(0);
						}
					});
				}
			});
		} else {
			KnLog.e("C++执行Java方法+gameCallReturnToLogin");
			rootActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					logout();
					rootActivity.runOnGLThread(new Runnable() {
						@Override
						public void run() {
							onRunturnToLogin(1);
						}
					});
				}
			});
		}
	}
	
	/**
	 * Posts to the GL thread so the native call runs where the C++ engine runs, whatever thread
	 * calls this method.
	 */
	public static void onRunturnToLogin(int res) {
		rootActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				returnToLogin(res);
			}
		});
	}

	public static native void returnToLogin(int res);
	
	//****************************SDK登陆流程结束****************************

	//*******************************Activity生命周期******************************
	public static void onResume() {
		// Each lifecycle hook only forwards to inst, so the activity may call them only after
		// initSDK.
		inst.onResume();
	}

	public static void onPause() {
		inst.onPause();
	}

	public static void onDestroy() {
		inst.onDestroy();
	}
	
	public static void onRestart(){
		inst.onRestart();
	}

	public static void onStop(){
		inst.onStop();
	}
	
	public static void onStart(){
		inst.onStart();
	}
	
	//*******************************Activity生命周期******************************
	
	//*******************************支付流程********************************
	//支付物品   参数分别为   类别小标  物品id   物品名称  游戏订单  物品Rmb比例  物品金额
	public static void payProduct(String coinName, String productId, String productName, String orderId, int coinRate, int depost){
		KnLog.e("coinName:" + coinName + ",orderId:" + orderId + ",money:" + depost);
		KnLog.e("productName="+productName+",productId="+productId);
		KnPayInfo payInfo=new KnPayInfo();
		 payInfo.setProductName(productName);
		 // The coin name is a fixed literal whatever the caller passes; the coinName argument is
		 // only logged.
		 payInfo.setCoinName("钻石");
		 payInfo.setCoinRate(coinRate);//确定钻石可兑换的人民币金额(X元人民币 = ~~~钻石)
		 payInfo.setPrice(depost);
		 payInfo.setProductId(productId);
		 payInfo.setOrderNo(orderId);
		// The payment result comes back through native onPayBack, not as a return value.
		KNSDKProxy sdkProxy = KNSDKProxy.getInstance();
		sdkProxy.pay(rootActivity, payInfo);
	}
	
	//支付完成通知
	public static native void onPayBack(Boolean backCode);

	//*******************************支付流程********************************

	public static void exit() {
		inst.exit();
	}

	//通知C++层退出游戏
	public static native void onExitGame();
		
	public static String getChannelName() {
		return inst.getChannelName();
	}

	public static void finish(){
		inst.finish();
	}
	
	public static String getChanneId() {
		return inst.getChanneId();
	}

	public static String getAssetPath() {
		// Returns the path of the installed package file, not an assets folder.
		return rootActivity.getPackageResourcePath();
	}

	public static boolean isSDkInit() {
		return sdkInitCompelte;
	}

	public static void playMovie(final String videoPath) {
		// VideoPlayer creates and attaches views, so it is built on the UI thread even when C++
		// calls from the GL thread.
		rootActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				System.out.println("====cocos ui thread run videoPath" + videoPath);
				VideoPlayer videoPlayer = new VideoPlayer(rootActivity);
				videoPlayer.play(videoPath);
			}
		});

	}

	//动画缓冲播放完成通知
	public static native void onMovieFinish();

	
	//****************************上传用户信息****************************
	public static void updateGameData(long userId, String roleName, int level, int userLv, int senceType, int serverId, String serverName, String extraParam, String guildName, int currencyLeft) {
		System.out.println("cocos debugInfo:userId:"+userId+",serverId:"+serverId);
		KnLog.e("senceType="+senceType+";diamondLeft="+currencyLeft+";userId="+userId+";roleName="+roleName+";vipLevel="+level+";userLv="+userLv+";serverId="+serverId+";serverName="+serverName+";extraInfo="+extraParam+";factionName="+guildName);
		Map<String, Object> data =new HashMap<String, Object>();
		// userId is stored under both userId and roleId, and the level argument goes under
		// vipLevel.
		data.put("userId", userId);
		data.put("serverId", serverId);
		data.put("userLv", userLv);
		data.put("extraInfo", extraParam);
		data.put("serverName", serverName);
		data.put("roleName", roleName);
		data.put("vipLevel", level);
		data.put("factionName", guildName);
		data.put("scene_id", senceType);
		data.put("roleId", userId);
		data.put("balance", currencyLeft);
		// True only for scene type 2: 2 gives true, 3 gives false.
		data.put("isNewRole", senceType==2);
		inst.postUserData(data);
	}
	//****************************上传用户信息****************************
	
	public static void onNewIntent(Intent inte) 
	{
		inst.onNewIntent(inte);
	}
	
	public static void onConfigurationChanged(Configuration newConfig)
	{
		inst.onConfigurationChanged(newConfig);
	}
	
	public static void onWindowFocusChanged(boolean focus)
	{
		inst.onWindowFocusChanged(focus);
	}
	public static void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		inst.onActivityResult(requestCode, resultCode, data);
	}
	
	public static void switchAccount() {
		inst.switchAccount();
	}
}
