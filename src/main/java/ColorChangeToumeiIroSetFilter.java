/*
 * Recolours pixels whose RGB exactly equals one colour, keeping their alpha, and makes pixels of a
 * second exact colour fully transparent; each component is expected in 0–255.
 */
import java.awt.image.RGBImageFilter;

//指定した色を新しい色に変え、もう一つの指定した色を透明にするフィルタ
public class ColorChangeToumeiIroSetFilter
extends RGBImageFilter
{
	private int motoiro;
	private int atarasiiro;
	private int toumeiiro;
	
	public ColorChangeToumeiIroSetFilter(int r,int g,int b,int nr,int ng,int nb,int tr,int tg,int tb)
	{
		motoiro = (r << 16) | (g << 8) | b;
		atarasiiro = (nr << 16) | (ng << 8) | nb;
		toumeiiro = (tr << 16) | (tg << 8) | tb;
	}
	public int filterRGB(int x,int y,int rgb)
	{
		// Checked first, so when both colours are the same the pixel is recoloured, not cleared.
		if((rgb & 0xffffff) == motoiro){
			//アルファはそのまま
			return (rgb & 0xff000000) | atarasiiro;
		}else if((rgb & 0xffffff) == toumeiiro){
			//完全に透明
			return 0;
		}
		return rgb;
	}
}
