/*
 * Implements GameSDKInterFace by forwarding each call to the KNSDKProxy singleton saved in init.
 * init registers logout, login, pay and exit listeners, then posts the proxy's own init to the UI
 * thread. Logout and login results reach SDKTool on the Cocos2d-x GL thread; pay results reach it
 * on the thread that calls the listener. After init, nearly every other method delegates straight
 * to m_sdkProxy.
 */
package com.telredor.gameSDK;

import android.content.Intent;
import android.content.res.Configuration;

import com.priteria.proxy.KNSDKProxy;
import com.priteria.proxy.bean.KnGameInfo;
import com.priteria.proxy.bean.KnUser;
import com.priteria.proxy.listener.ExitListener;
import com.priteria.proxy.listener.InitListener;
import com.priteria.proxy.listener.LoginListener;
import com.priteria.proxy.listener.LogoutListener;
import com.priteria.proxy.listener.PayListener;
import com.priteria.proxy.util.KnLog;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class PriteRiaSDK implements GameSDKInterFace {
	private Cocos2dxActivity m_active;
	private KNSDKProxy m_sdkProxy;
	/**
	 * Static, so the GL-thread runnable reads the latest login result; a failed login updates
	 * channle but leaves any earlier myuser in place.
	 */
	static KnUser myuser = null;
	static String channle = "";
	
	/** 初始化接口 */
	public void init(final Cocos2dxActivity active) {
	
		DataEyeHelper.setDataEyeHelper(active);
		m_active = active;
		m_sdkProxy = KNSDKProxy.getInstance();
		//初始化游戏参数
		final KnGameInfo gameInfo = new KnGameInfo("YOUR_GAME_ID", "YOUR_APP_KEY", "ghz", 0);
		//设置注销游戏成功监听器
		m_sdkProxy.setLogoutListener(new LogoutListener(){
			@Override
			public void onSuccess(Object result) {
				// Calls this class's logout, which asks the proxy to log out again before the game
				// is told.
				logout();
				// result must be the decimal text of an int, for example "1" gives res 1 for
				// onRunturnToLogin; other text throws before anything is posted to SDKTool.
				final int res = Integer.parseInt(result.toString());
				m_active.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						SDKTool.onLogOut();
						SDKTool.onRunturnToLogin(res); 
					}
				});
			}
			@Override
			public void onFail(Object result) {
				
			}});
		//设置登录的监听器
		m_sdkProxy.setLogoinListener(new LoginListener(){
			public void onSuccess(KnUser user) {
				System.err.println(" login success openId:" + user.getOpenId()+ ",sid:" + user.getSid());
				myuser = user;
				channle = getChanneId();
				m_active.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						// Status 1 with openId, sid and channel marks success; the failure path
						// below sends 0 with empty ids.
						if(myuser!=null)
							SDKTool.onLogin(1,myuser.getOpenId(),myuser.getSid(),channle);
					}
				});
			}
			@Override
			public void onFail(String result) {
				channle = getChanneId();
				m_active.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						SDKTool.onLogin(0,"","",channle);
					}
				});
			}
			
		});
		//设置支付监听器
		m_sdkProxy.setPayListener(new PayListener() {
			
			@Override
			public void onSuccess(Object result) {
				// Pay results go to SDKTool directly, not through runOnGLThread.
				SDKTool.onPayBack(true);
				 
			}
			
			@Override
			public void onFail(Object result) {
				SDKTool.onPayBack(false);
			}
		});
		
		//设置第三方退出监听器
		m_sdkProxy.setExitListener(new ExitListener() {
			
			@Override
			public void onConfirm() {
				
			}
			
			@Override
			public void onCancel() {
				
			}
		});
		// The listeners above are set synchronously, so they are in place before this posted init
		// runs on the UI thread.
		m_active.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				m_sdkProxy.init(active, gameInfo,new InitListener() {
					@Override
					public void onSuccess(Object result) {
						System.out.println("==============cocos sdk init compelte=====");
						// Only success sets the flag; onFail leaves sdkInitCompelte unchanged.
						SDKTool.sdkInitCompelte = true;
					}
					@Override
					public void onFail(Object result) {
					}
				});
			}
		});
	}

	/** 登陆 */
	public void login() { 
		m_active.runOnUiThread(new Runnable() {
			@Override
			public void run() {  
				 KNSDKProxy.getInstance().login(m_active);
			}
		});
		
	}
	/* 名称 */
	public String getChannelName() {
		KnLog.e("m_sdkProxy.getChannelName()="+m_sdkProxy.getChannelName());
		return m_sdkProxy.getChannelName();
	}

	/* id */
	public String getChanneId() {
		KnLog.e("m_sdkProxy.getAdChannel()="+m_sdkProxy.getAdChannel());
		return m_sdkProxy.getAdChannel();
	}

	/**
	 * 提交角色信息钩子
	 * 
	 * @param userData
	 */
	public void postUserData(Map<String, Object> userData) {
		m_sdkProxy.onEnterGame(userData);
	}

	/** 回掉 */
	public void onResume() {
		m_sdkProxy.onResume();
	}

	public void onPause() {
		m_sdkProxy.onPause();
	}

	/**
	 * 第三方退出
	 */
	public void exit() {
		// Without a third-party exit, exit does nothing.
		if (m_sdkProxy.hasThirdPartyExit()) {
			m_sdkProxy.onThirdPartyExit();
		}
	}

	public void onStop() {
		m_sdkProxy.onStop();
	}

	public void onRestart() {
		m_sdkProxy.onRestart();
	}

	public void onDestroy() {
		m_sdkProxy.onDestroy();
	}

	
	 public void onActivityResult(int requestCode, int resultCode, Intent data) {
		 m_sdkProxy.onActivityResult(requestCode, resultCode, data);
	 }
	 
	 public void onNewIntent(Intent intent){
		 m_sdkProxy.onNewIntent(intent);
		 } 
	 public void onConfigurationChanged(Configuration newConfig) {
		 m_sdkProxy.onConfigurationChanged(newConfig);
	 } 
	 public void finish() {
		 m_sdkProxy.finish();
	 } 
	 public void onStart() {
		 m_sdkProxy.onStart();
	 } 
	 public void onWindowFocusChanged(boolean hasFocus) {
		 m_sdkProxy.onWindowFocusChanged(hasFocus);
	 } 
	public void switchAccount() {  
		 m_sdkProxy.switchAccount();
	} 
	/**
	 * 注销
	 */
	public void logout(){
		m_sdkProxy.logout();
		
	}
}
