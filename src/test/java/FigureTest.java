/*
 * Checks Figure through the applet page, where a sine top line of size 20 must lower the middle
 * letters more than the first one. It also checks Figure directly on 21×21 pictures, comparing
 * whole columns or rows as # and . strings.
 */
import static org.junit.Assert.*;

import java.awt.Canvas;
import java.awt.Image;
import org.junit.Test;

//上下左右の線による変形
public class FigureTest
{
	static final String TOP = "topline([sin,centerstraight,straight]/maxsize)";
	
	static int[] figure(Image src,String top,String bottom,String right,String left,int topsize,int bottomsize,int rightsize,int leftsize)
	{
		return TestPage.rgb(new Figure(new Canvas()).figureImage(src,top,bottom,right,left,topsize,bottomsize,rightsize,leftsize));
	}
	//列 x で最初に黒（白以外）になる行
	static int ue(int pix[],int w,int x)
	{
		// The column must hold a non-white pixel, or the index runs off the array.
		int y = 0;
		while(pix[y * w + x] == 0xffffff){
			y++;
		}
		return y;
	}
	static Image kuro(int w,int h)
	{
		String gyou[] = new String[h];
		java.util.Arrays.fill(gyou,"#".repeat(w));
		return TestPage.zu(gyou);
	}
	@Test
	public void sinTopLineLowersTheMiddleOfTheMessage() throws Exception
	{
		int moto[] = TestPage.egaku(150,100,"message","IIIIIIIII",RainbowMessageTest.FONT,"SansSerif/BOLD/40,0/0,0/0");
		int sin[] = TestPage.egaku(150,100,"message","IIIIIIIII",RainbowMessageTest.FONT,"SansSerif/BOLD/40,0/0,0/0",TOP,"sin/20");
		//最初の文字の列と、真ん中の文字の列
		int hasi = -1, mannaka = -1;
		// On row 50, hasi keeps the first letter column and mannaka the last one left of x=80,
		// near the page centre.
		for(int x = 0; x < 150; x++){
			if(moto[50 * 150 + x] != 0xffffff){
				hasi = (hasi < 0) ? x : hasi;
				mannaka = (x < 80) ? x : mannaka;
			}
		}
		int sagari = ue(sin,150,mannaka) - ue(moto,150,mannaka);
		assertTrue(sagari >= 8);
		assertTrue(ue(sin,150,hasi) - ue(moto,150,hasi) < sagari - 3);
	}
	//列 x（step = w）または行（step = 1）を # と . の文字列に
	static String sen(int pix[],int start,int step)
	{
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < 21; i++){
			sb.append((pix[start + i * step] == 0) ? '#' : '.');
		}
		return sb.toString();
	}
	@Test
	public void theThreeKindsOfLine()
	{
		String kind[] = {"sin","centerstraight","straight"};
		// Expected inward offsets for size 10 at columns 0, 5, 10 and 20, where t is 0, 0.25, 0.5
		// and 1; straight at 0.25 is 2.5, which rounds to 3.
		int zure[][] = {{0,7,10,0},{0,5,10,0},{0,3,5,10}};
		int x[] = {0,5,10,20};
		for(int k = 0; k < 3; k++){
			int ue[] = figure(kuro(21,21),kind[k],"sin","sin","sin",10,0,0,0);
			int sita[] = figure(kuro(21,21),"sin",kind[k],"sin","sin",0,10,0,0);
			for(int i = 0; i < 4; i++){
				int d = zure[k][i];
				assertEquals(kind[k] + " x=" + x[i],".".repeat(d) + "#".repeat(21 - d),sen(ue,x[i],21));
				assertEquals(kind[k] + " x=" + x[i],"#".repeat(21 - d) + ".".repeat(d),sen(sita,x[i],21));
			}
		}
	}
	@Test
	public void negativeSizeMovesTheLineOutward()
	{
		String siro = ".....................";
		Image src = TestPage.zu(siro,siro,siro,siro,siro,siro,siro,siro,siro,siro,"#####################",siro,siro,siro,siro,siro,siro,siro,siro,siro,siro);
		int pix[] = figure(src,"sin","sin","sin","sin",-10,0,0,0);
		//真ん中の列は上へ引き伸ばされ、端の列はそのまま
		assertEquals(".....#...............",sen(pix,10,21));
		assertEquals("..........#..........",sen(pix,0,21));
	}
	@Test
	public void leftAndRightLinesSqueezeEachRow()
	{
		int pix[] = figure(kuro(21,21),"sin","sin","sin","straight",0,0,4,10);
		assertEquals("#####################",sen(pix,0,1));
		// Row 10 has t=0.5, so the straight left edge gives 5 and the sine right edge gives 4,
		// leaving columns 5 to 16; row 20 has left 10 and right 0.
		assertEquals(".....############....",sen(pix,10 * 21,1));
		assertEquals("..........###########",sen(pix,20 * 21,1));
	}
}
