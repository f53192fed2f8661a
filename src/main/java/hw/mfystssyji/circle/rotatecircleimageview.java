/*
 * Custom view that paints a bitmap cut to a circle and, while rotation is on, turns it a little on
 * every frame. initdata reads the styled attributes and decodes the source bitmap, onMeasure sizes
 * the view and scales that source into image, and onDraw pushes image through getcirclebitmap.
 * While isrotate holds, onDraw posts runnable to invalidate again after 16 ms, which runs onDraw
 * once more and so forms a loop. getcirclebitmap keeps one off-screen bitmap and canvas whose
 * rotation builds up across calls, and startrotate and stoprotate switch the loop on and off.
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

public class rotatecircleimageview extends View implements View.OnClickListener {
    private Paint paint;
    TextView mLoadingText;
    Context context;
    /**
     * tempimage is the unscaled source; image is the copy scaled in onMeasure and the one actually
     * drawn, so a new tempimage shows only after the next measure pass.
     */
    private Bitmap image, tempimage = null;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void postInvalidate() {
        super.postInvalidate();
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        return super.startActionMode(callback);
    }

    @Override
    public boolean isLayoutDirectionResolved() {
        return super.isLayoutDirectionResolved();
    }

    public void setrotateimage(String pat) {
        mfilepath = pat;
    }

    public void setrotatebitmap(Bitmap pat) {
        tempimage = pat;
    }

    /**
     * 0 turns the picture clockwise (positive canvas degrees); any other value turns it
     * counter-clockwise.
     */
    private int rotate_fx = 0;

    private Paint bitmappaint;
    /**
     * Degrees added per frame; with the 16 ms repost delay the default 0.8 gives roughly 0.8 ×
     * 62.5 = 50 degrees per second, less when frames run late.
     */
    private float rotatesd = 0.8f;
    private boolean isrotate = false;
    private int image_id = 0;
    private String mfilepath = null;
    private Bitmap bitmap;
    private Canvas canvas;
    /**
     * Set once the first draw has built bitmap, canvas and the circle mask; from then on the
     * off-screen size stays the one from that first call, even if image later changes size.
     */
    private boolean iscreatebitmap = false;

    private int bkwidth;

    public rotatecircleimageview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initdata(context, attrs, defStyleAttr);
        setOnClickListener(this);
        this.context = context;
    }

    public rotatecircleimageview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private PorterDuffXfermode pdf;
    /**
     * Bound to the looper of the thread that builds the view; runnable only invalidates, and
     * onDraw reposts it, which drives the animation.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            rotatecircleimageview.this.invalidate();
        }
    };

    private void initdata(Context context, AttributeSet attrs, int defStyleAttr) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        // Attributes are read by position in the rotatecircleimageview styleable: 0 colour, 1 the
        // inset bkwidth, 2 image resource, 3 rotate flag, 4 direction, 5 degrees per frame; the
        // array is recycled once everything is read.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.rotatecircleimageview, defStyleAttr, 0);
        int bk = typedArray.getColor(0, Color.BLACK);
        paint.setColor(bk);
        int id = typedArray.getResourceId(2, R.drawable.rotateiamgeview);
        tempimage = BitmapFactory.decodeResource(getResources(), id);
        bkwidth = typedArray.getDimensionPixelSize(1, DensityUtil.dip2px(context, 0));
        rotatesd = (typedArray.getFloat(5, 0.8f));
        rotate_fx = typedArray.getInt(4, 0);
        isrotate = typedArray.getBoolean(3, false);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuremodleWidth, measuremodleHeight;
        int measureheight, measurewidth;
        measuremodleWidth = MeasureSpec.getMode(widthMeasureSpec);
        measurewidth = MeasureSpec.getSize(widthMeasureSpec);
        measuremodleHeight = MeasureSpec.getMode(heightMeasureSpec);
        measureheight = MeasureSpec.getSize(heightMeasureSpec);
        // With an exact width the circle's side is two thirds of it, e.g. 300 px gives 200;
        // otherwise the side is the source bitmap's width and the view adds its padding around it.
        int w = measurewidth * 2 / 3;
        if (measuremodleWidth != MeasureSpec.EXACTLY) {
            int maxwidth = tempimage.getWidth();
            w = maxwidth;
            measurewidth = w + getPaddingLeft() + getPaddingRight();
        }
        // The circle is square; an exact height is kept as given, so the view can be taller or
        // shorter than the circle.
        int h = w;
        if (measuremodleHeight != MeasureSpec.EXACTLY) {
            measureheight = h + getPaddingTop() + getPaddingBottom();
        }
        // A landscape source is squashed to a (w - bkwidth) square; a portrait or square one keeps
        // its aspect ratio, e.g. 400x600 with w 200 and bkwidth 10 gives 600 / 2 - 10 = 290, so a
        // 190x290 bitmap.
        if (tempimage.getHeight() < tempimage.getWidth()) {
            image = Bitmap.createScaledBitmap(tempimage, w - bkwidth, h - bkwidth, false);
        } else {
            Log.e("lhy", "1003");
            image = Bitmap.createScaledBitmap(tempimage, w - bkwidth, (int) ((tempimage.getHeight() / ((float) tempimage.getWidth() / w)) - bkwidth), false);
        }
        setMeasuredDimension(measurewidth, measureheight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both offsets use image's width because only a square of that side is drawn, which
        // centres the circle in the view.
        canvas.drawBitmap(getcirclebitmap(image, image.getWidth(), rotatesd), getWidth() / 2 - image.getWidth() / 2, getHeight() / 2 - image.getWidth() / 2, paint);
        if (isrotate) {
            handler.postDelayed(runnable, 16);
        }
    }

    /**
     * size is image's width; the returned bitmap is the same object on every call and is redrawn
     * in place.
     */
    private Bitmap getcirclebitmap(Bitmap bitmapin, int size, float rotatstr) {
        int width = size;
        int height = size;
        if (!iscreatebitmap) {
            bitmappaint = new Paint();
            bitmappaint.setAntiAlias(true);
            bitmappaint.setDither(true);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            iscreatebitmap = true;
            canvas = new Canvas(bitmap);
            // The opaque circle is the mask: with SRC_IN the later bitmap draw keeps new pixels
            // only where the destination already has coverage, so the output stays round.
            canvas.drawCircle(width / 2, height / 2 , width / 2, bitmappaint);
            pdf = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        }
        bitmappaint.setXfermode(pdf);
        //设置角度
        if (rotate_fx == 0) {
            // Nothing resets this canvas's matrix, so rotation accumulates and frame n is turned n
            // × rotatstr degrees about the centre.
            canvas.rotate(rotatstr, width / 2, height / 2);
        } else {
            canvas.rotate(-rotatstr, width / 2, height / 2);
        }
        canvas.drawBitmap(bitmapin, 0, 0, bitmappaint);
        bitmappaint.setXfermode(null);
        return bitmap;
    }

    @Override
    public void onClick(View view) {
    }

    public void startrotate() {
        // The guard keeps a second call from starting another repost chain while isrotate is
        // already set.
        if (!isrotate) {
            isrotate = true;
            invalidate();
        }
    }

    public void stoprotate() {
        // Nothing is removed from the handler, so a pending runnable still causes one more draw;
        // that onDraw sees isrotate false and does not repost.
        isrotate = false;
    }
}
