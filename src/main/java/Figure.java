/*
 * Warps an image by squeezing each column between curved top and bottom edges, then squeezing each
 * row of that result between curved left and right edges. Places that no source pixel reaches
 * become opaque white. sabun gives an edge's inward offset at a point along it, and motoIchi maps
 * a target position back to its source position.
 */
import java.awt.Component;
import java.awt.Image;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

//上下左右の線（付加差分）を内側へ曲げて、イメージを変形する
public class Figure
{
	private Component applet;
	
	public Figure(Component applet)
	{
		this.applet = applet;
	}
	public Image figureImage(Image src,String toplinekind,String bottomlinekind,String rightlinekind,String leftlinekind,int toplinemaxsize,int bottomlinemaxsize,int rightlinemaxsize,int leftlinemaxsize)
	{
		PixelGrabber pg = new PixelGrabber(src,0,0,-1,-1,true);
		try
		{
			pg.grabPixels();
		}catch (InterruptedException e){
			;
		}
		int w = pg.getWidth();
		int h = pg.getHeight();
		int pix[] = (int[])pg.getPixels();
		//まず縦：列ごとに、上の線から下の線までへ列全体を縮める
		int tate[] = new int[w * h];
		for(int x = 0; x < w; x++){
			double t = (w > 1) ? (double)x / (w - 1) : 0;
			int a = sabun(toplinekind,toplinemaxsize,t);
			int b = sabun(bottomlinekind,bottomlinemaxsize,t);
			for(int r = 0; r < h; r++){
				int moto = motoIchi(r,a,b,h);
				tate[r * w + x] = (moto >= 0) ? pix[moto * w + x] : 0xffffffff;
			}
		}
		//次に横：行ごとに、左の線から右の線までへ行全体を縮める
		int yoko[] = new int[w * h];
		for(int y = 0; y < h; y++){
			double t = (h > 1) ? (double)y / (h - 1) : 0;
			int a = sabun(leftlinekind,leftlinemaxsize,t);
			int b = sabun(rightlinekind,rightlinemaxsize,t);
			for(int c = 0; c < w; c++){
				int moto = motoIchi(c,a,b,w);
				yoko[y * w + c] = (moto >= 0) ? tate[y * w + moto] : 0xffffffff;
			}
		}
		return applet.createImage(new MemoryImageSource(w,h,yoko,0,w));
	}
	//線の種類と最大サイズから、線上の位置 t（0～1）で内側へずれる量
	private int sabun(String kind,int maxsize,double t)
	{
		double d;
		// Any kind other than straight or centerstraight, sin included, gives the sine arch; for
		// maxsize 10 at t=0.25 the results are sine 7, centerstraight 5 and straight 3 (2.5 rounds
		// up).
		if(kind.equalsIgnoreCase("straight")){
			d = maxsize * t;
		}else if(kind.equalsIgnoreCase("centerstraight")){
			d = maxsize * (1 - Math.abs(2 * t - 1));
		}else{
			d = maxsize * Math.sin(Math.PI * t);
		}
		return (int)Math.round(d);
	}
	//a から n-1-b へ縮めたとき、位置 r に来る元の位置（来ないときは -1）
	private int motoIchi(int r,int a,int b,int n)
	{
		// Maps [a, n-1-b] linearly onto [0, n-1]: n=21, a=10, b=0 sends r=15 to source 10 and
		// whitens rows 0–9, while a=-10 stretches instead, sending r=5 to source 10.
		int haba = n - 1 - a - b;
		if((r < a) || (r > n - 1 - b) || (haba <= 0)){
			return -1;
		}
		return (int)Math.round((double)(r - a) * (n - 1) / haba);
	}
}
