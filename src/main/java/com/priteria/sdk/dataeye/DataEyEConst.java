/*
 * Integer codes 0 through 52 that name analytics operations, each value used once and in order.
 * They cover login and logout, levels, tasks, items, currency, payments, custom events, error
 * reports, config parameter reads, card-game events, upload settings and the user id.
 */
package com.priteria.sdk.dataeye;

public class DataEyEConst {

	/**
	 * Codes 0 to 5 cover account state, pushed data, level setting and tags.
	 */
	public static final int LOGIN = 0;
	public static final int LOGOUT = 1;
	public static final int PUSHDATA = 2;
	public static final int SETLEVEL = 3;
	public static final int ADDTAG = 4;// 添加任务
	public static final int REMOVETAG = 5;// 移除任务
	/**
	 * Codes 6 to 24 cover level, task, item, currency and payment events; the InLevel variants at
	 * 19 to 24 are the in-level forms of the payment, item and currency events.
	 */
	public static final int LEVELBEGIN = 6;
	public static final int LEVELCOMPLETE = 7;
	public static final int LEVELFAILD = 8;
	public static final int TASKBEGIN = 9;// 任务开始
	public static final int TASKCOMPLETE = 10;// 任务完成
	public static final int TASKFAILD = 11;// 任务失败
	public static final int PROPSBUY = 12;// 购买道具
	public static final int PROPSGET = 13;// 获得道具
	public static final int PROPSCONSUME = 14;// 消耗道具
	public static final int SETCOINNUM = 15;// 设置货币数量
	public static final int GAINCOIN = 16;// 获得货币
	public static final int LOSTCOIN = 17;// 消耗货币
	public static final int PAYMENTSUCCESS = 18;// 充值成功
	public static final int PAYMENTSUCCESSINLEVEL = 19;// 关卡内充值成功
	public static final int BUYINLEVEL = 20;// 关卡内购买道具
	public static final int GETINLEVEL = 21;// 关卡内获得道具
	public static final int CONSUMEINLEVEL = 22;// 关卡内消耗道具
	public static final int GAININLEVEL = 23;// 关卡内获得虚拟货币
	public static final int LOSTINLEVEL = 24;// 关卡内消耗虚拟货币
	/**
	 * Codes 25 to 36 cover custom events: single or multiple parameters, counted, timed, begin and
	 * end pairs, and events sent before login.
	 */
	public static final int ONEVENT = 25;
	public static final int ONEVENTSINGLE = 26;
	public static final int ONEVENTMUTILE = 27;
	public static final int ONEVENTCOUNT = 28;// 自定义事件
	public static final int ONEVENTDURATION = 29;
	public static final int ONEVENTDURATIONSINGLE = 30;
	public static final int ONEVENTDURATIONMUTILE = 31;
	public static final int ONEVENTBEGINSINGLE = 32;
	public static final int ONEVENTBEGINMUTILE = 33;
	public static final int ONEVENTENDSINGLE = 34;
	public static final int ONEVENTENDMUTILE = 35;
	public static final int ONEVENTBEFORELOGIN = 36;
	public static final int REPORTERRORSINGLE = 37;
	public static final int REPORTERRORMUTILE = 38;
	/**
	 * Codes 39 to 44 cover the config update listener, update and typed reads of a parameter as
	 * string, int, long or boolean.
	 */
	public static final int GETCONFIGPARAMSUPDATELISTENER = 39;
	public static final int UPDATE = 40;
	public static final int GETPARAMETERSTRING = 41;
	public static final int GETPARAMETERINT = 42;
	public static final int GETPARAMETERLONG = 43;
	public static final int GETPARAMETERBOOL = 44;
	public static final int CHESSPLAY = 45;// 棋牌游戏
	public static final int CHESSLOST = 46;
	public static final int CHESSGAIN = 47;
	public static final int SETVERSION = 48;
	/**
	 * Codes 49 to 51 set the upload interval, upload at once and read the user id; 52 is a flag
	 * variant of the multi-parameter begin event.
	 */
	public static final int SETUPLOADINTERVAL = 49;
	public static final int UPLOADNOW = 50;
	public static final int GETUID = 51;
	public static final int ONEVENTBEGINMUTILEFLAG = 52;

};
