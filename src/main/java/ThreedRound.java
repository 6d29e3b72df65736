/*
 * Renders the image as if turned about its vertical and then its horizontal centre line and seen
 * head-on. For each output pixel it solves for the source position it shows and copies that pixel,
 * rounding to the nearest one.
 */
import java.awt.Component;
import java.awt.Image;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

//できあがったイメージを、縦の中心線、次に横の中心線のまわりに回して正面から見る
public class ThreedRound
{
	private Component applet;
	
	public ThreedRound(Component applet)
	{
		this.applet = applet;
	}
	public Image threedRoundImage(Image canvasImage,double topkakudo,double rightkakudo)
	{
		PixelGrabber pg = new PixelGrabber(canvasImage,0,0,-1,-1,true);
		try
		{
			pg.grabPixels();
		}catch (InterruptedException e){
			;
		}
		int w = pg.getWidth();
		int h = pg.getHeight();
		int pix[] = (int[])pg.getPixels();
		int ret[] = new int[w * h];
		double cx = (w - 1) / 2.0;
		double cy = (h - 1) / 2.0;
		double costop = Math.cos(topkakudo);
		double cosright = Math.cos(rightkakudo);
		double sinsin = Math.sin(topkakudo) * Math.sin(rightkakudo);
		for(int y = 0; y < h; y++){
			for(int x = 0; x < w; x++){
				//どこからも来ない画素は左上の背景の色
				ret[y * w + x] = pix[0];
				//真横から見ると何も見えない
				if((Math.abs(costop) > 1e-9) && (Math.abs(cosright) > 1e-9)){
					//X = u cos(top)、Y = v cos(right) + u sin(top) sin(right) を逆に解く
					double u = (x - cx) / costop;
					double v = (y - cy - u * sinsin) / cosright;
					int mx = (int)Math.round(cx + u);
					int my = (int)Math.round(cy + v);
					if((mx >= 0) && (mx < w) && (my >= 0) && (my < h)){
						ret[y * w + x] = pix[my * w + mx];
					}
				}
			}
		}
		return applet.createImage(new MemoryImageSource(w,h,ret,0,w));
	}
}
