/*
 * Checks Triming through the applet page, where the bold and free pens must add dark pixels and a
 * crop of width 100 must keep the letters inside the middle band. It also checks Triming directly
 * on small # and . pictures for each pen shape, the free pen and the crop.
 */
import static org.junit.Assert.*;

import java.awt.Canvas;
import java.awt.Image;
import org.junit.Test;

//トリミング、ボールド、形ペン、フリーペン
public class TrimingTest
{
	static final String BOLD = "normalbold(w/h),between,boldtype([round,upround,downround,hishigata,uptriangle,downtriangle,runaname,rdnaname]/w/h)";
	
	static int mojiSu(int pix[])
	{
		int su = 0;
		for(int p : pix){
			su += (p != 0xffffff) ? 1 : 0;
		}
		return su;
	}
	static String triming(Image src,int w,int trimingx,int trimingy,int boldw,int boldh,String boldtype,int boldw2,int boldh2,String... freepenpara)
	{
		return TestPage.zu(TestPage.rgb(new Triming(new Canvas()).trimingImage(src,trimingx,trimingy,boldw,boldh,boldtype,boldw2,boldh2,freepenpara)),w);
	}
	@Test
	public void normalBoldAndFreePenThickenTheLettersOnAPage() throws Exception
	{
		int hutuu = mojiSu(TestPage.egaku(300,80,"message","Hi",RainbowMessageTest.FONT,"SansSerif/PLAIN/40,0/0,0/0"));
		int bold = mojiSu(TestPage.egaku(300,80,"message","Hi",RainbowMessageTest.FONT,"SansSerif/PLAIN/40,0/0,0/0",BOLD,"2/2,0,round/0/0"));
		int freepen = mojiSu(TestPage.egaku(300,80,"message","Hi",RainbowMessageTest.FONT,"SansSerif/PLAIN/40,0/0,0/0","freepen1","*..*"));
		assertTrue(bold > hutuu);
		assertTrue(freepen > hutuu);
	}
	@Test
	public void cropPageKeepsLettersInsideItsBand() throws Exception
	{
		// A crop width of 100 on a 400-wide page keeps columns 150 to 249.
		int pix[] = TestPage.egaku(400,80,"message","MMMMMMMM",RainbowMessageTest.FONT,"SansSerif/BOLD/40,100/0,0/0");
		for(int y = 0; y < 80; y++){
			for(int x = 0; x < 400; x++){
				if((x < 150) || (x >= 250)){
					assertEquals(0xffffff,pix[y * 400 + x]);
				}
			}
		}
		assertTrue(mojiSu(pix) > 0);
	}
	@Test
	public void penShapes()
	{
		Image dot = TestPage.zu(".......",".#.....",".......",".......",".......",".......",".......");
		String shapes[][] = {
			{"round",".......\n.####..\n.#####.\n.#####.\n.#####.\n..###..\n.......\n"},
			{"UpRound",".......\n.####..\n..###..\n.#####.\n.#####.\n.#####.\n.......\n"},
			{"downround",".......\n.#####.\n.#####.\n.#####.\n..###..\n..###..\n.......\n"},
			{"hishigata",".......\n.#.#...\n..###..\n.#####.\n..###..\n...#...\n.......\n"},
			{"uptriangle",".......\n.#.#...\n...#...\n..###..\n..###..\n.#####.\n.......\n"},
			{"downtriangle",".......\n.#####.\n..###..\n..###..\n...#...\n...#...\n.......\n"},
			{"runaname",".......\n.#...#.\n....#..\n...#...\n..#....\n.#.....\n.......\n"},
			{"rdnaname",".......\n.#.....\n..#....\n...#...\n....#..\n.....#.\n.......\n"},
		};
		for(String shape[] : shapes){
			// A 1×1 normal bold and the "*" free pen change nothing, so each picture is the dot
			// plus a 5×5 shape pen stamped with its top-left corner on the dot.
			assertEquals(shape[0],shape[1],triming(dot,7,0,0,1,1,shape[0],5,5,"*"));
		}
		//１×１のペン、辺が 0 以下の箱、知らない形は何も足さない
		String moto = ".......\n.#.....\n.......\n.......\n.......\n.......\n.......\n";
		assertEquals(moto,triming(dot,7,0,0,1,1,"round",1,1,"*"));
		assertEquals(moto,triming(dot,7,0,0,1,1,"round",0,5,"*"));
		assertEquals(moto,triming(dot,7,0,0,1,1,"",5,5,"*"));
	}
	@Test
	public void freePenDotsAndEdges()
	{
		//１行目が freepen1、* の列と行がずれ。画像の外へ出た点は捨てる
		Image src = TestPage.zu("#....",".....","....#");
		// The dot at (0,0) stamps (0,0), (3,0) and (2,1); the dot at (4,2) keeps itself, but its
		// other two stamps fall outside the image and are dropped.
		assertEquals("#..#.\n..#..\n....#\n",triming(src,5,0,0,1,1,"",1,1,"*..*","..*"));
	}
	@Test
	public void normalBoldThenCropBands()
	{
		Image src = TestPage.zu("..........","......#...","..##......","..........","..........",".......#..");
		//太らせてから切るので、帯の外へ出た分は残らない
		String siro = "..........\n";
		// The 3×1 bold extends each dot two columns right before cropping, so row 2 becomes
		// columns 2 to 5. Crop width 4 on width 10 keeps columns 3 to 6, leaving 3 to 5.
		assertEquals(siro + "......#...\n...###....\n" + siro + siro + siro,triming(src,10,4,0,3,1,"",1,1,"*"));
		// Crop height 2 on height 6 keeps only rows 2 and 3.
		assertEquals(siro + siro + "..####....\n" + siro + siro + siro,triming(src,10,0,2,3,1,"",1,1,"*"));
		assertEquals(siro + siro + "...###....\n" + siro + siro + siro,triming(src,10,4,2,3,1,"",1,1,"*"));
	}
}
