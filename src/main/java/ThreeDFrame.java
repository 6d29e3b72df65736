/*
 * Builds a framed, shadowed picture from a text image. Pixels whose RGB equals textcolor form the
 * starting shape, and each frame grows that shape outward in one-pixel steps, first its 3D band
 * and then its outer band. At the end, shape pixels keep their colours, the rest take bgcolor, and
 * a shifted copy of the shape paints the shadow. The frame count comes from outcolor, so the other
 * frame arrays must be at least as long.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

//文字の周りに立体枠と外枠を重ね、影と背景色を付ける
public class ThreeDFrame
{
	private Component applet;
	
	public ThreeDFrame(Component applet)
	{
		this.applet = applet;
	}
	public Image makeFrame(Image textImage,Color bgcolor,Color textbgcolor,Color textcolor,Color shadowcolor,int shadow_x,int shadow_y,Color outcolor[],int outframe_size[],Color lefttopcolor[],Color rightbottomcolor[],int threedframe_size[])
	{
		PixelGrabber pg = new PixelGrabber(textImage,0,0,-1,-1,true);
		try
		{
			pg.grabPixels();
		}catch (InterruptedException e){
			;
		}
		int w = pg.getWidth();
		int h = pg.getHeight();
		int pix[] = (int[])pg.getPixels();
		//文字の色の画素が最初の形（それ以外は textbgcolor の背景）
		boolean katati[] = new boolean[w * h];
		int iro[] = new int[w * h];
		for(int idx = 0; idx < w * h; idx++){
			if((pix[idx] & 0xffffff) == (textcolor.getRGB() & 0xffffff)){
				katati[idx] = true;
				iro[idx] = textcolor.getRGB();
			}
		}
		//枠１から順に、それまでの形の周りに付ける
		for(int j = 0; j < outcolor.length; j++){
			//立体枠
			for(int k = 0; k < threedframe_size[j]; k++){
				futorasu(katati,iro,w,h,lefttopcolor[j].getRGB(),rightbottomcolor[j].getRGB());
			}
			//外枠
			for(int k = 0; k < outframe_size[j]; k++){
				futorasu(katati,iro,w,h,outcolor[j].getRGB(),outcolor[j].getRGB());
			}
		}
		//形の外は背景色、そこへ形をずらした影
		int ret[] = new int[w * h];
		for(int idx = 0; idx < w * h; idx++){
			ret[idx] = katati[idx] ? iro[idx] : bgcolor.getRGB();
		}
		for(int y = 0; y < h; y++){
			for(int x = 0; x < w; x++){
				int kx = x + shadow_x;
				int ky = y + shadow_y;
				// The shadow lands only on non-shape pixels inside the image, so it shows only
				// where the shifted shape sticks out.
				if(katati[y * w + x] && (kx >= 0) && (kx < w) && (ky >= 0) && (ky < h) && !katati[ky * w + kx]){
					ret[ky * w + kx] = shadowcolor.getRGB();
				}
			}
		}
		return applet.createImage(new MemoryImageSource(w,h,ret,0,w));
	}
	//形を１画素太らせる。右か下に形がある画素（上・左の辺）は iro1、ほかは iro2
	private void futorasu(boolean katati[],int iro[],int w,int h,int iro1,int iro2)
	{
		// Growth reads a snapshot, so one call adds exactly one ring; 4-neighbour growth makes
		// corners lag and gives a diamond. A pixel touching the shape on both the right-or-below
		// and the left-or-above sides takes iro1.
		boolean mae[] = katati.clone();
		for(int y = 0; y < h; y++){
			for(int x = 0; x < w; x++){
				int idx = y * w + x;
				if(!mae[idx]){
					boolean migisita = ((x + 1 < w) && mae[idx + 1]) || ((y + 1 < h) && mae[idx + w]);
					boolean hidariue = ((x > 0) && mae[idx - 1]) || ((y > 0) && mae[idx - w]);
					if(migisita || hidariue){
						katati[idx] = true;
						iro[idx] = migisita ? iro1 : iro2;
					}
				}
			}
		}
	}
}
