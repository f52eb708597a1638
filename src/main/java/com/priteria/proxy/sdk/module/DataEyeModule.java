/*
 * Turns one string map into exactly one DataEye SDK call: the numeric type selects the call, and
 * the other keys are parsed into its arguments. Each call builds its own maps and keeps nothing
 * between calls. Query results such as config parameters or the uid go to the log and are not
 * returned. The Activity is used only to ask for the uid.
 */
package com.priteria.proxy.sdk.module;

import static com.priteria.sdk.dataeye.DataEyEConst.*;

import android.app.Activity;

import com.dataeye.android.DCAgent;
import com.dataeye.android.DCAgent.*;
import com.priteria.sdk.dataeye.KnLog;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

/**
 * Makes the DataEye call for one DataEyEConst code. Keys read (all values are strings):
 * type: the code (missing, non-numeric or unknown: no call); id: account, tag, level, task, item,
 * event, order, room, error title or config key; value: sub-tag, SINGLE label, error text, push data,
 * version, level or upload interval (int), or GETPARAMETER* default; levelId (*INLEVEL codes);
 * reason (also a purchase's consume point); kind: task type (int), item or room type; count (int);
 * amount (long, double for payments); total, tax, duration (long); currency; payType;
 * flag (ONEVENTENDMUTILE, ONEVENTBEGINMUTILEFLAG). Event values (the MUTILE codes but ONEVENTENDMUTILE,
 * and ONEVENTBEFORELOGIN): every entry but type, id, flag and duration.
 */
public class DataEyeModule {
	private static DataEyeModule instance = null;

	public static DataEyeModule getInstance() {
		if (instance == null) {
			instance = new DataEyeModule();
		}
		return instance;
	}

	public void commonFunction(Activity activity, Map<String, String> p) {
		// Working on a sorted copy means removing the routing keys leaves the caller's map
		// unchanged. For example, type, id=shop, flag=f and item=sword leave only item=sword as
		// the event values.
		Map<String, String> v = new TreeMap<String, String>(p);
		v.keySet().removeAll(Arrays.asList("type", "id", "flag", "duration"));
		// Each of these is null when its key is absent; the cases that pass one of them straight
		// through hand that null to DataEye.
		String id = p.get("id"), val = p.get("value"), lv = p.get("levelId"), why = p.get("reason"),
				kind = p.get("kind"), cur = p.get("currency"), flag = p.get("flag");
		// Every numeric parse sits inside this try, so one missing or malformed number skips the
		// whole call. With count set to x, PROPSGET makes no DataEye call and only logs the bad
		// params.
		try {
			// A missing type also ends in the catch, because Integer.parseInt(null) throws
			// NumberFormatException; the log line below is then never written.
			int type = Integer.parseInt(p.get("type"));
			KnLog.i("DataEye type=" + type + " " + p);
			switch (type) {
			case LOGIN: DCAccount.login(id); break;
			case LOGOUT: DCAccount.logout(); break;
			case PUSHDATA: DCAgent.pushData(val); break;
			case SETLEVEL: DCAccount.setLevel(Integer.parseInt(val)); break;
			case ADDTAG: DCAccount.addTag(id, val); break;
			case REMOVETAG: DCAccount.removeTag(id, val); break;
			case LEVELBEGIN: DCLevels.begin(id); break;
			case LEVELCOMPLETE: DCLevels.complete(id); break;
			case LEVELFAILD: DCLevels.fail(id, why); break;
			case TASKBEGIN: DCTask.begin(id, Integer.parseInt(kind)); break;
			case TASKCOMPLETE: DCTask.complete(id); break;
			case TASKFAILD: DCTask.fail(id, why); break;
			// Amounts for item and coin calls are parsed as long, so a fractional value such as
			// 1.5 fails; only the two payment cases parse amount as a double.
			case PROPSBUY: DCItem.buy(id, kind, i(p, "count"), l(p, "amount"), cur, why); break;
			case PROPSGET: DCItem.get(id, kind, i(p, "count"), why); break;
			case PROPSCONSUME: DCItem.consume(id, kind, i(p, "count"), why); break;
			case SETCOINNUM: DCCoin.setCoinNum(l(p, "total"), cur); break;
			case GAINCOIN: DCCoin.gain(why, cur, l(p, "amount"), l(p, "total")); break;
			case LOSTCOIN: DCCoin.lost(why, cur, l(p, "amount"), l(p, "total")); break;
			case PAYMENTSUCCESS: DCVirtualCurrency.paymentSuccess(id, d(p), cur, p.get("payType")); break;
			case PAYMENTSUCCESSINLEVEL: DCVirtualCurrency.paymentSuccessInLevel(id, d(p), cur, p.get("payType"), lv); break;
			case BUYINLEVEL: DCItem.buyInLevel(id, kind, i(p, "count"), l(p, "amount"), cur, why, lv); break;
			case GETINLEVEL: DCItem.getInLevel(id, kind, i(p, "count"), why, lv); break;
			case CONSUMEINLEVEL: DCItem.consumeInLevel(id, kind, i(p, "count"), why, lv); break;
			case GAININLEVEL: DCCoin.gainInLevel(why, cur, l(p, "amount"), l(p, "total"), lv); break;
			case LOSTINLEVEL: DCCoin.lostInLevel(why, cur, l(p, "amount"), l(p, "total"), lv); break;
			case ONEVENT: DCEvent.onEvent(id); break;
			case ONEVENTSINGLE: DCEvent.onEvent(id, val); break;
			// The MUTILE variants receive the trimmed copy v, so value, reason and any custom keys
			// all reach DataEye as event attributes.
			case ONEVENTMUTILE: DCEvent.onEvent(id, v); break;
			case ONEVENTCOUNT: DCEvent.onEventCount(id, i(p, "count")); break;
			case ONEVENTDURATION: DCEvent.onEventDuration(id, l(p, "duration")); break;
			case ONEVENTDURATIONSINGLE: DCEvent.onEventDuration(id, val, l(p, "duration")); break;
			case ONEVENTDURATIONMUTILE: DCEvent.onEventDuration(id, v, l(p, "duration")); break;
			case ONEVENTBEGINSINGLE: DCEvent.onEventBegin(id); break;
			case ONEVENTBEGINMUTILE: DCEvent.onEventBegin(id, v); break;
			case ONEVENTENDSINGLE: DCEvent.onEventEnd(id); break;
			// Here flag is passed on as given, and no value map is used.
			case ONEVENTENDMUTILE: DCEvent.onEventEnd(id, flag); break;
			case ONEVENTBEFORELOGIN: DCEvent.onEventBeforeLogin(id, v, l(p, "duration")); break;
			case REPORTERRORSINGLE: DCAgent.reportError(id, val); break;
			case REPORTERRORMUTILE: DCAgent.reportError(id, v); break;
			// Registers a listener that only logs; nothing reaches the caller when the parameters
			// update.
			case GETCONFIGPARAMSUPDATELISTENER:
				DCConfigParams.setUpdateListener(new DCConfigParamsUpdateListener() {
					@Override
					public void callBack() {
						KnLog.i("DataEye config params updated");
					}
				});
				break;
			case UPDATE: DCConfigParams.update(); break;
			// The GETPARAMETER cases use value as the default, parsed to the requested type, and
			// only log the result. Boolean.parseBoolean never throws and treats anything other
			// than true, in any letter case, as false.
			case GETPARAMETERSTRING: KnLog.i(id + "=" + DCConfigParams.getParameterString(id, val)); break;
			case GETPARAMETERINT: KnLog.i(id + "=" + DCConfigParams.getParameterInt(id, Integer.parseInt(val))); break;
			case GETPARAMETERLONG: KnLog.i(id + "=" + DCConfigParams.getParameterLong(id, Long.parseLong(val))); break;
			case GETPARAMETERBOOL: KnLog.i(id + "=" + DCConfigParams.getParameterBoolean(id, Boolean.parseBoolean(val))); break;
			case CHESSPLAY: DCCardsGame.play(id, kind, cur, l(p, "amount"), l(p, "tax"), l(p, "total")); break;
			case CHESSLOST: DCCardsGame.lost(id, kind, cur, l(p, "amount"), l(p, "total")); break;
			case CHESSGAIN: DCCardsGame.gain(id, kind, cur, l(p, "amount"), l(p, "total")); break;
			case SETVERSION: DCAgent.setVersion(val); break;
			case SETUPLOADINTERVAL: DCAgent.setUploadInterval(Integer.parseInt(val)); break;
			case UPLOADNOW: DCAgent.uploadNow(); break;
			case GETUID: KnLog.i("DataEye uid=" + DCAgent.getUID(activity)); break;
			case ONEVENTBEGINMUTILEFLAG: DCEvent.onEventBegin(id, v, flag); break;
			default: KnLog.e("DataEye unknown type " + type);
			}
		} catch (NumberFormatException e) {
			KnLog.e("DataEye bad params " + p);
		}
	}

	/**
	 * Parses a required int; a missing key or text such as 3.0 throws NumberFormatException, which
	 * commonFunction catches.
	 */
	private static int i(Map<String, String> p, String k) {
		return Integer.parseInt(p.get(k));
	}

	/**
	 * Works like i but for long, which holds totals and durations beyond the int range.
	 */
	private static long l(Map<String, String> p, String k) {
		return Long.parseLong(p.get(k));
	}

	private static double d(Map<String, String> p) {
		return Double.parseDouble(p.get("amount"));
	}
}
