/*
 * Runs a sliding-swap jigsaw: it loads a picture named by the launching intent, cuts it into a
 * grid, shuffles the pieces and puts them into ImageViews handed to an ImageLayout. InitNewGame
 * sizes the grid, produceRandomImageViewArray writes a permutation into imageArray, and
 * ready4ImageContent turns that permutation into bitmapArray and imageViewArray. A tap selects a
 * cell, and a tap on an orthogonal neighbour swaps the two. changeBitmapPosition keeps
 * bitmapArray, the views and imageArray in step, and shows a dialog once every slot holds its own
 * piece.
 */
package com.xy.game.zhizhuxiapintu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selrorio.AdViewLayout;
import com.xy.game.layout.CDebug;
import com.xy.game.layout.CImage;
import com.xy.game.layout.ImageLayout;

public class MainActivity extends Activity {

    private ImageView mImageView;
    private Button mBtnShow;
    ImageLayout imageLayout;
	private int[] imageArray;//用来存储当前的图片的顺序
	private Bitmap[][] bitmapArray;//某一块的放置的图片的Bitmap的矩阵
	private ImageView[][] imageViewArray;//某一个Bitmap的放置的容器矩阵
	/**
	 * Holds the selected cell as x = row and y = column, matching the [row][column] order of the
	 * arrays; null means nothing is selected.
	 */
	private Point po;//保存要移动的某一个图片的坐标位置
	/**
	 * Only compared with zero: zero means the next tap starts a selection, anything higher means
	 * it may complete a swap.
	 */
	private int clickNum = 0;
	private float scaleWidth,scaleHeight;

	private String mPath;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so these two calls stay above
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        Bundle bundle = getIntent().getExtras();
         // mPath has to be set before InitNewGame runs, because InitNewGame loads the picture from
         // assets by this path.
         mPath = bundle.getString("path");

        imageLayout = (ImageLayout) findViewById(R.id.view_array);
        mBtnShow = (Button)findViewById(R.id.btn_show);
        mBtnShow.setOnTouchListener(new OnTouchListenerShowPic());
        // mImageView must be looked up before InitNewGame, which puts the fitted picture into it.
        mImageView = (ImageView)findViewById(R.id.view_tip);


        // The arguments are columns minus one and rows minus one, so 3 and 5 give a 4 by 6 grid of
        // 24 pieces.
        InitNewGame(3,5);

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.adLayout);

        // Two ad views are stacked in adLayout, each filling the width and wrapping its height.
        AdViewLayout adViewLayout = new AdViewLayout(this, "YOUR_ADVIEW_KEY_1");
        RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(adViewLayout, adViewLayoutParams);

        AdViewLayout adViewLayout2 = new AdViewLayout(this, "YOUR_ADVIEW_KEY_2");
        RelativeLayout.LayoutParams adViewLayoutParams2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(adViewLayout2, adViewLayoutParams2);
        layout.invalidate();//广告


    }
    private int mItemW;
    private int mItemH;
    private int blockWidth,blockHeight;//每一个图片块的宽度/高度
    private Bitmap bitmap;
    private int mItemNumH = 0;//每一行的图片数减一
    private int mItemNumV = 0;//每一列的图片数减一
    /**
     * Every call rebuilds all three arrays and all views, so it can also start a fresh game with
     * another grid size; it always returns true.
     */
    public boolean InitNewGame(int w,int h) {
        mItemNumH = w;
        mItemNumV = h;
    	imageViewArray = new ImageView[mItemNumV + 1][mItemNumH + 1];
    	bitmapArray = new Bitmap[mItemNumV + 1][mItemNumH + 1];
    	imageArray = new int[(mItemNumV+1) * (mItemNumH +1)];

    	//获得屏幕的宽度和高度
        DisplayMetrics dm = getResources().getDisplayMetrics();
    	int screenWidth = dm.widthPixels;
    	int screenHeight = dm.heightPixels;

    	bitmap = CImage.LoadAssetsPic(mPath,getAssets());
    	bitmap = CImage.FittingWindow(bitmap,screenWidth,screenHeight,true);
	    mImageView.setImageBitmap(bitmap);

    	int bw = bitmap.getWidth();
    	int bh = bitmap.getHeight();
    	
    	scaleWidth = screenWidth/bw;
    	scaleHeight = 2*screenHeight/3/bh;

    	// Blocks keep the picture's aspect ratio: with a screen width of 480, bw 480, bh 720 and a
    	// 4 by 6 grid, blockWidth = 120 and blockHeight = 120*720*4/480/6 = 120.
    	blockWidth = screenWidth/(mItemNumH + 1);
    	blockHeight = blockWidth*bh*(mItemNumH + 1)/bw/(mItemNumV + 1);
    	// With a screen height of 800, 6 rows of 120 (720) exceed 700, so blockHeight shrinks to
    	// 700/6 = 116.
    	if(blockHeight*(mItemNumV + 1) > screenHeight-100){//防止图片的高度超过了屏幕高度
    		blockHeight = (screenHeight-100)/(mItemNumV + 1);
    	}
    	CDebug.Print("sw="+screenWidth+" sh="+screenHeight+"TT bw="+bw+" bh="+bh+"  iw="+blockWidth+" ih="+blockHeight);
  	
    	// The shuffle must run first, because ready4ImageContent reads imageArray to place the
    	// pieces.
    	produceRandomImageViewArray();
    	ready4ImageContent();

    	imageLayout.setImageView(imageViewArray);
        return true;
    }

    private void ready4ImageContent(){
    	Matrix matrix = new Matrix();
    	int x,y,xx,yy;
    	// bitmapFragment[i][j] is the unshuffled piece at row i, column j, cut at (j*blockWidth,
    	// i*blockHeight).
    	Bitmap[][] bitmapFragment = new Bitmap[mItemNumV + 1][mItemNumH + 1];
    	for(int i = 0; i < mItemNumV + 1; i++){
    		for(int j = 0; j < mItemNumH + 1; j++){
    			x = j*blockWidth;
    			y = i*blockHeight;
    			CDebug.Print("i="+i+" y="+y+" blockHeight="+blockHeight+" h="+bitmap.getHeight());
    			bitmapFragment[i][j] = Bitmap.createBitmap(bitmap, x, y, blockWidth, blockHeight,matrix,true);
    		}
    	}
    	// Slot i shows piece imageArray[i]; with 4 columns, imageArray[5] = 10 puts fragment row
    	// 2, column 2 into slot row 1, column 1.
    	for(int i = 0; i < imageArray.length; i++){
    		x = imageArray[i] % (mItemNumH + 1);
    		y = imageArray[i] / (mItemNumH + 1);
    		xx = i % (mItemNumH + 1);
        	yy = i / (mItemNumH + 1);
    		System.out.println("x="+x+" y="+y+" xx="+xx+" yy="+yy);
    		bitmapArray[yy][xx] = bitmapFragment[y][x];
    	}

    	for(int i = 0; i < bitmapArray.length; i++){
    		for(int j =0; j< bitmapArray[i].length; j++){
				// Each cell gets a new ImageView sharing one click listener, which finds the cell
				// by comparing view identity.
				ImageView imageView = new ImageView(this);
				imageView.setImageBitmap(bitmapArray[i][j]);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setOnClickListener(OnClickImageView);
				imageViewArray[i][j] = imageView;
    		}
    	}
 
    }

    // 随机打乱图片块的顺序
    private void produceRandomImageViewArray(){
    	// Draws each index once: j picks among the `length` values still unused, and shifting the
    	// tail left removes array[j] so it cannot be drawn again.
    	int imageLen = (mItemNumH + 1) * (mItemNumV + 1);
    	int[] array = new int[(mItemNumH + 1) * (mItemNumV + 1)];
        
        int i,j;
        for(i = 0; i< imageLen; i++)
        	array[i] = i;
        
        int length = imageLen;
		for (i = 0; i < imageLen; i++) {
			j =(int) Math.floor(Math.random() * length);
			imageArray[i] = array[j];
			System.out.println("i=" + i + " imageArray[i]="+imageArray[i]);

		for (int m = j; m < array.length - 1; m++) {
			array[m] = array[m + 1];
		}
		length--;
		}
    }

    /**
     * Solved when every slot i holds piece i, which is the order the fragments were cut in.
     */
    private boolean hasCompleted(){
    	for(int i = 0; i < (mItemNumH + 1) * (mItemNumV + 1); i++){
    		if(imageArray[i] != i)
    			return false;
    	}
    	return true;
    }

    /**
     * bitmapArray always keeps the plain pieces, and only the view shows an outlined copy, so
     * restoring a view from bitmapArray clears its highlight.
     */
    private OnClickListener OnClickImageView= new OnClickListener() {
		@Override
		public void onClick(View v) {
			if(clickNum == 0){
				for(int i = 0;i<imageViewArray.length;i++)
					for(int j = 0;j<imageViewArray[i].length;j++){
					ImageView imgg = imageViewArray[i][j];
					if(imgg == v){
						// This if covers only the next statement; the lines after it run for the
						// clicked cell either way.
						if(po != null && po.x >= 0 && po.y >= 0)
							imageViewArray[po.x][po.y].setImageBitmap(bitmapArray[po.x][po.y]);
							po = new Point(i,j);
							clickNum ++;
							// A mutable ARGB_8888 copy is needed because Canvas can only draw into
							// a mutable bitmap, and the piece in bitmapArray must stay plain.
							Bitmap bmp = bitmapArray[i][j].copy(Bitmap.Config.ARGB_8888, true);
							Canvas canvas = new Canvas(bmp);

							Rect rect = new Rect(0,0,bmp.getWidth()-1,bmp.getHeight()-1);
							Paint paint = new Paint();
							paint.setStyle(Paint.Style.STROKE);
							paint.setColor(Color.BLUE);
							
							canvas.drawRect(rect, paint);

							imgg.setImageBitmap(bmp);
							return;
						}
					   
					}
			}
			else{
				for(int i = 0;i<imageViewArray.length;i++)
					for(int j = 0;j<imageViewArray[i].length;j++){
					ImageView imgg = imageViewArray[i][j];
					if(imgg == v){
						// A Manhattan distance other than 1 moves the selection, and that includes
						// tapping the selected cell again (distance 0); from po (2,1), a tap on
						// (2,2) has distance 1 and swaps.
						if(po != null && (Math.abs(i-po.x)+Math.abs(j-po.y) != 1)){
							imageViewArray[po.x][po.y].setImageBitmap(bitmapArray[po.x][po.y]);
							po = new Point(i,j);
							clickNum ++;
							Bitmap bmp = bitmapArray[i][j].copy(Bitmap.Config.ARGB_8888, true);
							Canvas canvas = new Canvas(bmp);
							Rect rect = new Rect(0,0,bmp.getWidth()-1,bmp.getHeight()-1);
							Paint paint = new Paint();
							paint.setStyle(Paint.Style.STROKE);
							paint.setColor(Color.BLUE);
							canvas.drawRect(rect, paint);
							imgg.setImageBitmap(bmp);
							return;
						}
						else{
							if(po != null){
								// Clearing po and clickNum sends the next tap back to the first
								// branch.
								changeBitmapPosition(i,j,po.x,po.y);
								po = null;
								clickNum  = 0;
							}
							return;
						}
					}
			}
		}

		}
	};


	/**
	 * Only acts on orthogonal neighbours; swapping from bitmapArray also puts plain pieces back
	 * into both views, which drops the blue outline.
	 */
	private void changeBitmapPosition(int newx,int newy,int oldx,int oldy){
			if(Math.abs(newx-oldx)+Math.abs(newy-oldy) == 1){
				Bitmap bmp = bitmapArray[newx][newy];
				bitmapArray[newx][newy] = bitmapArray[oldx][oldy];
				bitmapArray[oldx][oldy] = bmp;
				imageViewArray[newx][newy].setImageBitmap(bitmapArray[newx][newy]);
				imageViewArray[oldx][oldy].setImageBitmap(bitmapArray[oldx][oldy]);
				// imageArray follows the swap (slot = row * columns + column), so hasCompleted sees it.
				int newi = newx*(mItemNumH + 1) + newy, oldi = oldx*(mItemNumH + 1) + oldy;
				int t = imageArray[newi];
				imageArray[newi] = imageArray[oldi];
				imageArray[oldi] = t;
				// showDialog builds the dialog through onCreateDialog the first time it is asked
				// for that id and reuses it after that.
				if(hasCompleted())
					showDialog(DIALOG1);
			}

	}

    private static final int DIALOG1 = 1;
    /**
     * Unknown ids return null.
     */
    @Override
    protected Dialog onCreateDialog(int id)
    {
    	Dialog dialog = null;
    	switch(id)
    	{
    	case DIALOG1:
    		dialog = buildDialog1(this);
    		break;
    	default:
    		break;
    	}
    	return dialog;
    }



    private AlertDialog buildDialog1(Context context)
    {
	    AlertDialog.Builder builder = new AlertDialog.Builder(context);
	    builder.setPositiveButton("hello", null);
	    return builder.create();
    }
   
    /**
     * While the button is held, the grid is invisible, and mImageView holds the whole fitted
     * picture.
     */
    class OnTouchListenerShowPic implements View.OnTouchListener {
       
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
            	imageLayout.setVisibility(View.INVISIBLE);
            }
            else if(event.getAction() == MotionEvent.ACTION_UP) {
            	imageLayout.setVisibility(View.VISIBLE);
            }
            // Returning false leaves the event unconsumed, so the button still gets its usual
            // touch handling.
            return false;
        }
       
    }

}
