package com.xy.game.layout;

//调试信息
public class CDebug{
	
	//开关
	private static final boolean IS_DEBUG_LOG = true;
	
	//开始时间
	private static long nLastTime = 0;
	
	/**
	 * 标准输出
	 * @param text 文字
	 */
	public static void Print( String text )
	{
		if( IS_DEBUG_LOG )
		{
		    System.out.println(text);
		}
	}
	
	/**
	 * 错误输出
	 * @param text 文字
	 */
	public static void PrintError( String text )
	{
		if( IS_DEBUG_LOG )
			System.out.println("[Error] " + text);
	}
	
	/**
	 * 警告输出
	 * @param text 文字
	 */
	public static void PrintWarning( String text )
	{
		if( IS_DEBUG_LOG )
			System.out.println("[Warning] " + text);
	}
	
	//开始一段测试的计时
	public static void startCount(){
		nLastTime = System.currentTimeMillis();
	}
	
	//结束当前测试的计时,并打印使用时常
	public static boolean stopCount( String text ){
		// Elapsed time is measured from the last startCount call, or from zero if it was never
		// called.
		long nUseTime = System.currentTimeMillis() - nLastTime;
		Print("["+text+"]time used="+nUseTime);
		return true;
	}
	
}
