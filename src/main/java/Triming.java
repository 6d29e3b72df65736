/*
 * Treats pixels with RGB exactly 0 as black and all others as white. It thickens the black with
 * three pens in turn: a rectangular bold pen, a shaped pen and a free pen drawn from strings. It
 * then whitens everything outside a centred crop box and returns opaque black and white. Each pen
 * pass goes through penImage and works on the previous pass's result.
 */
import java.awt.Component;
import java.awt.Image;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

//白地に黒の文字イメージを、普通ボールド・形ペン・フリーペン・トリミングの順に加工する
public class Triming
{
	private Component applet;
	
	public Triming(Component applet)
	{
		this.applet = applet;
	}
	public Image trimingImage(Image src,int trimingx,int trimingy,int boldw,int boldh,String boldtype,int boldw2,int boldh2,String freepenpara[])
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
		boolean kuro[] = new boolean[w * h];
		for(int idx = 0; idx < w * h; idx++){
			kuro[idx] = ((pix[idx] & 0xffffff) == 0);
		}
		//普通ボールド（幅 boldw、高さ boldh の四角いペン）
		boolean hako[][] = new boolean[Math.max(boldh,0)][Math.max(boldw,0)];
		for(int k = 0; k < hako.length; k++){
			for(int i = 0; i < hako[k].length; i++){
				hako[k][i] = true;
			}
		}
		kuro = penImage(kuro,w,h,hako);
		//形のペン
		kuro = penImage(kuro,w,h,katatiPen(boldtype,boldw2,boldh2));
		//フリーペン（１行目が freepen1、* が点）
		boolean freepen[][] = new boolean[freepenpara.length][];
		for(int k = 0; k < freepenpara.length; k++){
			freepen[k] = new boolean[freepenpara[k].length()];
			for(int i = 0; i < freepenpara[k].length(); i++){
				freepen[k][i] = (freepenpara[k].charAt(i) == '*');
			}
		}
		kuro = penImage(kuro,w,h,freepen);
		//トリミング（中央の幅 trimingx、高さ trimingy の外を白にする。0 はそのまま）
		int left = (w - trimingx) / 2;
		int top = (h - trimingy) / 2;
		for(int y = 0; y < h; y++){
			for(int x = 0; x < w; x++){
				if(((trimingx > 0) && ((x < left) || (x >= left + trimingx))) || ((trimingy > 0) && ((y < top) || (y >= top + trimingy)))){
					kuro[y * w + x] = false;
				}
			}
		}
		for(int idx = 0; idx < w * h; idx++){
			pix[idx] = kuro[idx] ? 0xff000000 : 0xffffffff;
		}
		return applet.createImage(new MemoryImageSource(w,h,pix,0,w));
	}
	//黒い画素ごとに、そこを左上としたペンの点も黒にする（画像の外は捨てる）
	private boolean[] penImage(boolean kuro[],int w,int h,boolean pen[][])
	{
		boolean ret[] = kuro.clone();
		for(int y = 0; y < h; y++){
			for(int x = 0; x < w; x++){
				// Stamps are decided from the input, not from ret, so one pass never chains
				// stamps. Pens grow only right and down, and cells past the edge are dropped.
				if(kuro[y * w + x]){
					for(int k = 0; (k < pen.length) && (y + k < h); k++){
						for(int i = 0; (i < pen[k].length) && (x + i < w); i++){
							if(pen[k][i]){
								ret[(y + k) * w + x + i] = true;
							}
						}
					}
				}
			}
		}
		return ret;
	}
	//形ペン：幅 boldw2、高さ boldh2 の箱の中で形に入る画素
	private boolean[][] katatiPen(String boldtype,int boldw2,int boldh2)
	{
		if((boldw2 <= 0) || (boldh2 <= 0)){
			return new boolean[0][0];
		}
		boolean pen[][] = new boolean[boldh2][boldw2];
		// Half a cell of the shorter side, used as the half-width of the two diagonal bands.
		double m = 1.0 / (2 * Math.min(boldw2,boldh2));
		for(int k = 0; k < boldh2; k++){
			for(int i = 0; i < boldw2; i++){
				//箱の中の位置（0～1、y は下向き）
				double x = (i + 0.5) / boldw2;
				double y = (k + 0.5) / boldh2;
				// For a 5×5 round pen the cell centres map to -0.8, -0.4, 0, 0.4 and 0.8, so only
				// the four corners (0.64+0.64>1) fall outside. An unknown type leaves the pen all
				// false.
				if(boldtype.equalsIgnoreCase("round")){
					pen[k][i] = ((2 * x - 1) * (2 * x - 1) + (2 * y - 1) * (2 * y - 1) <= 1);
				}else if(boldtype.equalsIgnoreCase("upround")){
					pen[k][i] = ((2 * x - 1) * (2 * x - 1) + (y - 1) * (y - 1) <= 1);
				}else if(boldtype.equalsIgnoreCase("downround")){
					pen[k][i] = ((2 * x - 1) * (2 * x - 1) + y * y <= 1);
				}else if(boldtype.equalsIgnoreCase("hishigata")){
					pen[k][i] = (Math.abs(2 * x - 1) + Math.abs(2 * y - 1) <= 1);
				}else if(boldtype.equalsIgnoreCase("uptriangle")){
					pen[k][i] = (Math.abs(2 * x - 1) <= y);
				}else if(boldtype.equalsIgnoreCase("downtriangle")){
					pen[k][i] = (Math.abs(2 * x - 1) <= 1 - y);
				}else if(boldtype.equalsIgnoreCase("runaname")){
					pen[k][i] = (Math.abs(x + y - 1) <= m);
				}else if(boldtype.equalsIgnoreCase("rdnaname")){
					pen[k][i] = (Math.abs(x - y) <= m);
				}
			}
		}
		return pen;
	}
}
