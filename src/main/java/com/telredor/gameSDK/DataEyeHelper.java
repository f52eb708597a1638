/*
 * Static bridge that passes parameter maps from the game to DataEyeModule, using the activity
 * stored by setDataEyeHelper. commmonFunc logs the map and then forwards it. The variants with
 * return values do not forward anything: they return the class's simple name, 0, 0 and false.
 */
package com.telredor.gameSDK;

import android.util.Log;

import com.priteria.proxy.sdk.module.DataEyeModule;

import java.util.Iterator;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class DataEyeHelper {
	//=======DataEye==============
		private static String TAG= DataEyeHelper.class.getSimpleName();
		private static Cocos2dxActivity m_activity =null; 
		public static void setDataEyeHelper(Cocos2dxActivity act){ 
			m_activity = act;
		}
		/**
		 * @param parameters 事件参数
		 */
		private static void printParameters(Map<String, String> parameters,String descrip) {
			if (parameters != null) {
				Iterator iter = parameters.entrySet().iterator();
				Log.e(TAG,"============="+descrip+"===============");
				while (iter.hasNext()) {
					Map.Entry entry = (Map.Entry) iter.next();
					Object key = entry.getKey();
					Object val = entry.getValue();
					Log.e(TAG,key + "=" + val);
					
				}
				Log.e(TAG,"============="+descrip+"===============");
			} else {
				Log.e(TAG,  descrip+" : arguments is empty!");
			}
		}
		//void
		public static void commmonFunc(Map<String,String> params){
			printParameters(params,"empey");
			// setDataEyeHelper must have been called before this; until then, m_activity is null
			// when it is passed on.
			DataEyeModule.getInstance().commonFunction(m_activity, params);
			 
		}
		//返回 字符串
		public static String commmonFuncRes(Map<String,String> params){
			return TAG;
		}
		//返回int
		public static int commmonFuncRei(Map<String,String> params){
			return 0;
		}
		//返回long
		public static long commmonFuncRel(Map<String,String> params){ 
			return 0;
		}
		//返回boolean
		public static boolean commmonFuncReb(Map<String,String> params){ 
			return false;
		}

		
}
