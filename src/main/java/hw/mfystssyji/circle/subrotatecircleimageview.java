/*
 * Circular, optionally spinning bitmap view that works the same way as rotatecircleimageview and
 * reads the same styleable, but falls back to the subrotate drawable. initdata loads attributes
 * and the source bitmap, onMeasure scales it into image, and onDraw renders it through
 * getcirclebitmap's persistent off-screen canvas. While isrotate is true each draw posts runnable
 * 16 ms later, and the invalidate it triggers brings the next frame.
 */
package hw.mfystssyji.circle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import hw.mfystssyji.R;
import hw.mfystssyji.utils.DensityUtil;

public class subrotatecircleimageview extends View implements View.OnClickListener{
    private Paint paint;
    TextView mLoadingText;
    Context context;
    /**
     * Only image, rebuilt in onMeasure, reaches the screen; a bitmap set through setrotatebitmap
     * lands in tempimage and appears after the next measure.
     */
    private Bitmap image,tempimage=null;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event){
        return super.dispatchKeyEvent(event);
    }
    @Override
    public void postInvalidate(){
        super.postInvalidate();
    }
    @Override
    public ActionMode startActionMode(ActionMode.Callback callback){
        return super.startActionMode(callback);
    }
    @Override
    public boolean isLayoutDirectionResolved(){
        return super.isLayoutDirectionResolved();
    }

    public void setrotateimage(String pat){
        mfilepath=pat;
    }
    public void setrotatebitmap(Bitmap pat){tempimage=pat;}

    /**
     * Zero rotates clockwise; any other value flips the sign of each step, turning
     * counter-clockwise.
     */
    private int rotate_fx=0;

    private Paint bitmappaint;
    /**
     * Per-frame step in degrees; the default 0.8 at one frame per 16 ms comes to about 50 degrees
     * per second.
     */
    private float rotatesd=0.8f;
    private  boolean isrotate=false;
    private int image_id=0;
    private String mfilepath =null;
    private Bitmap bitmap;
    private Canvas canvas;
    /**
     * Guards one-time setup in getcirclebitmap, so the mask and its size are fixed at the first
     * draw.
     */
    private boolean iscreatebitmap=false;

    private  int bkwidth;

    public subrotatecircleimageview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initdata(context,attrs,defStyleAttr);
        setOnClickListener(this);
        this.context=context;
    }
    public  subrotatecircleimageview(Context context,AttributeSet attrs){
        this(context,attrs,0);
    }

    private PorterDuffXfermode pdf;
    /**
     * Created with the view on its building thread's looper; runnable's only job is to invalidate,
     * which re-enters onDraw.
     */
    private Handler handler=new Handler();
    private Runnable runnable=new Runnable() {
        @Override
        public void run() {
            subrotatecircleimageview.this.invalidate();
        }
    };
    private void initdata(Context context, AttributeSet attrs, int defStyleAttr) {
        paint=new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        // Same positional indexes as rotatecircleimageview: 0 colour, 1 inset, 2 image, 3 rotate
        // flag, 4 direction, 5 step; the default image here is R.drawable.subrotate.
        TypedArray  typedArray=context.getTheme().obtainStyledAttributes(attrs, R.styleable.rotatecircleimageview,defStyleAttr,0);
        int bk=typedArray.getColor(0, Color.BLACK);
        paint.setColor(bk);
        int id=typedArray.getResourceId(2, R.drawable.subrotate);
        tempimage= BitmapFactory.decodeResource(getResources(),id);
        bkwidth=typedArray.getDimensionPixelSize(1,DensityUtil.dip2px(context,0));
        rotatesd=(typedArray.getFloat(5, 0.8f));
        rotate_fx=typedArray.getInt(4,0);
        isrotate=typedArray.getBoolean(3,false);
        typedArray.recycle();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuremodleWidth,measuremodleHeight;
        int measureheight,measurewidth;
        measuremodleWidth=MeasureSpec.getMode(widthMeasureSpec);
        measurewidth= MeasureSpec.getSize(widthMeasureSpec);
        measuremodleHeight=MeasureSpec.getMode(heightMeasureSpec);
        measureheight= MeasureSpec.getSize(heightMeasureSpec);
        // An exact width of 300 px gives a 200 px circle; without one the circle takes the source
        // bitmap's width and padding is added to the measured size.
        int w=measurewidth*2/3;
        if(measuremodleWidth!=MeasureSpec.EXACTLY){
            int maxwidth=tempimage.getWidth();
            w=maxwidth;
            measurewidth=w+getPaddingLeft()+getPaddingRight();

        }
        int h=w;
        if (measuremodleHeight!=MeasureSpec.EXACTLY){
            measureheight=h+getPaddingTop()+getPaddingBottom();
        }
        // Wider-than-tall sources are forced into a (w - bkwidth) square; others keep their ratio,
        // so 400x600 at w 200 with bkwidth 10 becomes 190x290 and only its top square shows.
        if(tempimage.getHeight()<tempimage.getWidth()){
            image= Bitmap.createScaledBitmap(tempimage,w-bkwidth,h-bkwidth,false);
        }else{
            Log.e("lhy","1003");
            image=Bitmap.createScaledBitmap(tempimage,w-bkwidth,(int)((tempimage.getHeight()/ ((float) tempimage.getWidth()/w))-bkwidth),false);
        }
        setMeasuredDimension(measurewidth,measureheight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centres a square the width of image, which is the size of the off-screen bitmap built on
        // the first draw.
        canvas.drawBitmap(getcirclebitmap(image,image.getWidth(),rotatesd),getWidth()/2-image.getWidth()/2,getHeight()/2-image.getWidth()/2,paint);
        if (isrotate){
            handler.postDelayed(runnable,16);
        }
    }
    private Bitmap getcirclebitmap(Bitmap bitmapin,int size,float rotatstr){
        int width=size;
        int height=size;
        if(!iscreatebitmap){
            bitmappaint=new Paint();
            bitmappaint.setAntiAlias(true);
            bitmappaint.setDither(true);
            // The off-screen bitmap is allocated once, and the circle drawn into it acts as the
            // SRC_IN mask that clips every later image draw.
            bitmap=Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
            iscreatebitmap=true;
            canvas=new Canvas(bitmap);
            canvas.drawCircle(width/2,height/2,width/2,bitmappaint);
            pdf=new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        }
        bitmappaint.setXfermode(pdf);
        //设置角度
        if (rotate_fx==0){
            // The canvas keeps its matrix between calls, so each frame adds rotatstr to the total
            // angle.
            canvas.rotate(rotatstr,width/2,height/2);
        }else {
            canvas.rotate(-rotatstr,width/2,height/2);
        }

        canvas.drawBitmap(bitmapin,0,0,bitmappaint);
        // Resetting the mode leaves bitmappaint without a transfer mode between frames.
        bitmappaint.setXfermode(null);
        return bitmap;
    }
    @Override
    public void onClick(View view) {

    }
    public void  startrotate(){
        // Invalidates only on the false-to-true change, so repeated calls don't start extra repost
        // chains.
        if(!isrotate){
            isrotate=true;
            invalidate();
        }
    }
    public void stoprotate(){
        // The already-posted runnable still fires once; the frame it draws sees isrotate false and
        // posts nothing further.
        isrotate=false;
    }
}
