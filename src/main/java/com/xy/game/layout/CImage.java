/*
 * Static bitmap and color helpers: aspect-keeping fit to a box, stretching resize, uniform scale,
 * rotation, asset decoding, and an integer RGB/HSL conversion on a 0..255 scale used to lighten or
 * darken one color. The bitmap methods return a new bitmap, or null when an exception is caught
 * before one is made, and recycle the source only when isNeedRelease is true, so the caller must
 * then stop using it. Colors are packed ARGB ints, and the converted result is always opaque.
 */
package com.xy.game.layout;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.InputStream;

//CImage处理类 核心
public class CImage{
    static final int RGBMAX=255;
    static final int HSLMAX=255;
    static final int HSLUNDEFINED=(HSLMAX*2/3); //170
	
    /*******************************************************
	 * 功能:适配到窗口动画 
	 * src: 原始Bitmap
	 * isNeedRelease 原始Bitmap需要释放
	 */
    public static Bitmap FittingWindow( Bitmap src, int w, int h, boolean isNeedRelease ){
    	Bitmap bmpDst = null;
    	
    	try{
			int srcW = src.getWidth();
			int srcH = src.getHeight();
			int dstW;
			int dstH;
			float scale ;
			
			// 比较缩放尺寸
			if (srcW * h > srcH * w) {
				dstW = w;
				dstH = w * srcH / srcW;
				scale = (float)dstW / (float)srcW;
			} else {
				dstH = h;
				dstW = h * srcW / srcH;
				scale = (float)dstH / (float)srcH;
			}
			
			//保留小数点后3位
			scale = ((int)(scale * 1000))/1000f;
			Matrix matrix = new Matrix();
			matrix.reset();
			matrix.preScale(scale, scale);
			
			// An equal size still yields a mutable copy, so the result is never the source, which
			// may be recycled on the next line.
			if(srcW==dstW&&srcH==dstH){
				bmpDst = src.copy(src.getConfig(), true);	
			}else{
				bmpDst = CImage.createScaledBitmap(src, dstW, dstH, src.getConfig());
			}
			if( isNeedRelease )
				src.recycle();
    		
		}catch( Exception e ){
			e.printStackTrace();
		}
    	
    	
    	
    	return bmpDst;
    }
    
    //将图片绘制到指定大小的新图上(尺寸至少为1)
    public static Bitmap createScaledBitmap(Bitmap putBitmap, int w, int h,Bitmap.Config dstConfig) {
    	Bitmap putBit = null;
    	
    	try{
	    	Paint p = new Paint();
	
	    	p.setDither(false);
	    	p.setAntiAlias(true);
	    	p.setFilterBitmap(true);
	    	if (w <= 0)
	    		w = 1;
	    	if (h <= 0)
	    	    h = 1;

	    	putBit = Bitmap.createBitmap(w, h, dstConfig);
	    	Canvas cas = new Canvas(putBit);
	    	cas.drawBitmap(putBitmap,new Rect(0,0,putBitmap.getWidth(),putBitmap.getHeight()),new Rect(0,0,w,h),p);
    	}catch( Exception e ){
			e.printStackTrace();
		}
    	
    	return putBit;
    }
    
	/*******************************************************
	 * 功能:适配到窗口动画 
	 * src: 原始Bitmap
	 * isNeedRelease 原始Bitmap需要释放
	 */
    public static Bitmap FittingWindow888( Bitmap src, int w, int h, boolean isNeedRelease ){
    	Bitmap bmpDst = null;
    	
    	try{
			int srcW = src.getWidth();
			int srcH = src.getHeight();
			int dstW;
			int dstH;
			float scale ;
			
			// 比较缩放尺寸
			if (srcW * h > srcH * w) {
				dstW = w;
				dstH = w * srcH / srcW;
				scale = (float)dstW / (float)srcW;
			} else {
				dstH = h;
				dstW = h * srcW / srcH;
				scale = (float)dstH / (float)srcH;
			}
			
			//保留小数点后3位
			scale = ((int)(scale * 1000))/1000f;
			Matrix matrix = new Matrix();
			matrix.reset();
			matrix.preScale(scale, scale);
			
			CDebug.Print("srcW="+srcW+" srcH="+srcH+" scale="+scale+" w="+w+" h="+h);
			
			////////////////安全检查//////////////////////////////////////////
			if(src==null){
				CDebug.Print("2aMTXX src == null");
			}else{
				if(src.isRecycled()){
					CDebug.Print("3aMTXX src.isRecycled()");
				}
			}
			
			// Only an exact scale of 1 takes the copy path, and that copy is always ARGB_8888.
			if(scale==1){
				bmpDst = src.copy(Bitmap.Config.ARGB_8888, true);
				CDebug.Print("FittingWindow copy");
			}else{
				bmpDst = Bitmap.createBitmap( src, 0, 0, srcW, srcH, matrix, true );
			}
			if( isNeedRelease )
				src.recycle();
    		
		}catch( Exception e ){
			CDebug.Print("FittingWindow "+e.toString());
			e.printStackTrace();
		}
    	
    	
    	
    	return bmpDst;
    }
    
    //RGB2HSL
    public static int RGB2HSL( int col, int hsl[] )//h,s,l
    {
        // Integer conversion with rounding terms; e.g. pure red 0xFF0000 gives l =
        // (255*255+255)/510 = 128, s = 255 and h = bdelta - gdelta = 42 - 42 = 0, and the return
        // value is always 0.
        int r, g, b, h, s, l, cmax, cmin, rdelta, gdelta, bdelta;
        
        h = s = l = 0;
        r = ((col>>16)&0xff);
        g = ((col>>8)&0xff);
        b = (col&0xff);
        cmax = (r>g)?r:g;
        if( b>cmax ) cmax = b;
        cmin = (r<g)?r:g;
        if( b<cmin ) cmin = b;
        l = ((cmax+cmin)*HSLMAX+RGBMAX)/(2*RGBMAX);
        if( cmax==cmin ){
            s = 0;
            h = HSLUNDEFINED;
        }
        else{
            // The saturation divisor depends on whether lightness is in the lower or upper half,
            // and adding half the divisor rounds the quotient.
            if( l<=(HSLMAX/2) )
                s = ((cmax-cmin)*HSLMAX+(cmax+cmin)/2)/(cmax+cmin);
            else
                s = ((cmax-cmin)*HSLMAX+(2*RGBMAX-cmax-cmin)/2)/(2*RGBMAX-cmax-cmin);
            // Each delta is a channel's distance from the maximum, scaled to sixths of the hue
            // range (255/6 = 42) and rounded.
            rdelta = ((cmax-r)*(HSLMAX/6)+(cmax-cmin)/2)/(cmax-cmin);
            gdelta = ((cmax-g)*(HSLMAX/6)+(cmax-cmin)/2)/(cmax-cmin);
            bdelta = ((cmax-b)*(HSLMAX/6)+(cmax-cmin)/2)/(cmax-cmin);
            if( r==cmax )
                h = bdelta-gdelta;
            else if( g==cmax )
                h = (HSLMAX/3)+rdelta-bdelta;
            else
                h = (2*HSLMAX/3)+gdelta-rdelta;
            // Hue wraps back into 0..HSLMAX when the difference goes below 0 or past the top.
            if( h<0 )
                h += HSLMAX;
            if( h>HSLMAX )
                h -= HSLMAX;
        }
        hsl[0]=h;
        hsl[1]=s;
        hsl[2]=l;
        return 0;
    }
    
    //HSL2RGB
    public static int HSL2ARGB( int hsl[] )//h,s,l
    {
        float m1, m2;
        float h,s,v;

        m1 = m2 = 0;
        // Hue becomes degrees 0..360 and s and l become fractions 0..1; m1 and m2 are the lower
        // and upper channel bounds, and each channel is truncated by the int cast, so (0,255,128)
        // brings red back at r = 255.
        h = ( ((float)hsl[0])*360.0f / (float)HSLMAX);
        s = (float)hsl[1]/(float)HSLMAX;
        v = (float)hsl[2]/(float)HSLMAX;

        int r,g,b;
        
        
        if( v<=0.5 )
        {
            m2 = v*(1+s);
        }else{
            m2 = v+s-v*s;
        }
        m1 = 2*v-m2;
        if (s == 0) {
            b = g = r = (int)(v*RGBMAX);
        } else {
            r = (int)(HueToRGB(m1, m2, h+120)*RGBMAX);
            g= (int)(HueToRGB(m1, m2, h)*RGBMAX);
            b = (int)(HueToRGB(m1, m2, h-120)*RGBMAX);
        }
        
        
        // Alpha is fixed at 0xFF, so any alpha of the input color is lost.
        return (0xff000000) + (r<<16) + (g<<8) + b;
    }
    
     public static float HueToRGB(float n1, float n2, float hue)
     {
         float rValue;

         // Wraps the hue once into 0..360, then ramps from n1 up to n2 over 0..60, holds n2 until
         // 180, ramps back down until 240 and stays at n1 beyond.
         if (hue > 360)
             hue -= 360;
         else if (hue < 0)
             hue += 360;

         if (hue < 60)
             rValue = n1 + ((n2 - n1) * hue / 60);
         else if (hue < 180)
             rValue = n2;
         else if (hue < 240)
             rValue = n1 + ((n2 - n1) * (240 - hue) / 60);
         else
             rValue = n1;
         return rValue;
     }
    
    public static int bright( int argb, float val ){
    	int argbNew = argb;
    	try
    	{
    		// hsl[2] holds lightness; multiplying by val brightens above one and darkens below,
    		// up to HSLMAX.
    		int[] hsl = new int[4];
    		RGB2HSL(argb,hsl);
    		// The int product truncates, e.g. lightness 100 times 1.5 gives 150, while times 3
    		// gives 300 and is clamped to 255.
    		hsl[2] *= val;
    		if( hsl[2]>HSLMAX )
    			hsl[2] = HSLMAX;
    		argbNew = HSL2ARGB(hsl);
    	}
    	catch (Exception e) { e.printStackTrace(); }
    	return argbNew;
    	
    }
    
    public static Bitmap LoadAssetsPic( String path, AssetManager am){
    	Bitmap bmp = null;
		
    	try{
    		// Decoded as ARGB_8888 without dithering; a missing asset or a stream error prints the
    		// stack trace and returns null.
    		InputStream is = am.open(path);
    		
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			
    		bmp = BitmapFactory.decodeStream(is, null, options);
    		
    		is.close();
    		
    	}catch( Exception e ){
    		e.printStackTrace();
    	}
    	
    	return bmp;
    }
    
    //旋转
    public static Bitmap rotate( Bitmap src, float degrees, boolean isNeedRelease ){
    	Bitmap bmpDst = null;
    	try{
    		// Only exactly 0 or 360 degrees count as no rotation; other angles rotate with a
    		// matrix, and createBitmap sizes the result to the rotated bounds.
    		if( degrees==0 || degrees==360 ){
    			bmpDst = src.copy(src.getConfig(), true);
    		}else{
    			Matrix matrix = new Matrix();
        		matrix.preRotate(degrees);
        		bmpDst = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true );
    		}   		
    		
    		if( isNeedRelease )
    			src.recycle();
    	}catch( Exception e ){
    		e.printStackTrace();
    	}
    	
    	return bmpDst;
    }
    
    /**
	 * 定制图片按大小
	 * @param bmp 原始图片
	 * @param width 定制宽度
	 * @param height 定制高度
	 * @param isNeedRelease 原始Bitmap需要释放
	 * @return Bitmap
	 */
    public static Bitmap resize( Bitmap bmp, int width, int height, boolean isNeedRelease ){
	  Bitmap bmpDst = null;
	  
	  try{
		  // A matching size gives a mutable copy; any other size is stretched without keeping
		  // aspect.
		  if( width == bmp.getWidth() && height == bmp.getHeight() ){
			  bmpDst = bmp.copy(bmp.getConfig(), true);
		  }else{
			  bmpDst = createScaledBitmap( bmp, width, height , bmp.getConfig() );
		  }
		  
		  if( isNeedRelease ){
			  bmp.recycle();
		  }
		  
	  }catch( Exception e ){
		  e.printStackTrace();
	  }

      return bmpDst;
    }

    public static Bitmap scale( Bitmap src, float scale, boolean isNeedRelease ){
    	Bitmap bmpDst = null;
    	
    	try{
    		Matrix matrix = new Matrix();
    		matrix.postScale(scale, scale);
    		// Only scale 1 converts to ARGB_8888; other scales keep the source config, and sizes
    		// are truncated then raised to at least 1, e.g. 0.3 on 3x3 gives 1x1.
    		if( scale==1 )
    			bmpDst = src.copy(Bitmap.Config.ARGB_8888, true);
    		else{
    			int dstW = (int)(src.getWidth()*scale);
    			int dstH = (int)(src.getHeight()*scale);
    			if(dstW < 1) dstW = 1;
    			if(dstH < 1) dstH = 1;
    			bmpDst = createScaledBitmap( src, dstW, dstH, src.getConfig());
    		}
    		if( isNeedRelease )
    			src.recycle();

    	}catch( Exception e ){
    		e.printStackTrace();
    	}
    	
    	return bmpDst;
    }
    

	
  }
