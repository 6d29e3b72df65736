/*
 * Replaces two exact RGB colours with new ones, keeping alpha. Each pixel is matched once against
 * its own original value, so mapping each colour to the other swaps them.
 */
import java.awt.image.RGBImageFilter;

//２つの指定色をそれぞれ新しい色に変えるフィルタ（アルファはそのまま）
public class TwoColorChangeFilter
extends RGBImageFilter
{
	private int iro1;
	private int atarasiiro1;
	private int iro2;
	private int atarasiiro2;
	
	public TwoColorChangeFilter(int r1,int g1,int b1,int nr1,int ng1,int nb1,int r2,int g2,int b2,int nr2,int ng2,int nb2)
	{
		iro1 = (r1 << 16) | (g1 << 8) | b1;
		atarasiiro1 = (nr1 << 16) | (ng1 << 8) | nb1;
		iro2 = (r2 << 16) | (g2 << 8) | b2;
		atarasiiro2 = (nr2 << 16) | (ng2 << 8) | nb2;
	}
	public int filterRGB(int x,int y,int rgb)
	{
		int iro = rgb & 0xffffff;
		if(iro == iro1){
			return (rgb & 0xff000000) | atarasiiro1;
		}else if(iro == iro2){
			return (rgb & 0xff000000) | atarasiiro2;
		}
		return rgb;
	}
}
