/*
 * Checks the rainbowmessage0601 applet through TestPage. It covers page size, drawing with and
 * without a message, per-letter colour gradation, and the random colour modes. It also checks how
 * bad values are reported on standard output and replaced by defaults. The constants are the
 * parameter names the applet reads.
 */
import static org.junit.Assert.*;

import java.applet.Applet;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;

//起動、虹色のメッセージ、色のモード
public class RainbowMessageTest
{
	static final String MESSAGE = "message";
	static final String GRADATION = "gradationrgb(redstart[0_255]-redend[0_255]/greenstart[0_255]-greenend[0_255]/bluestart[0_255]-blueend[0_255])";
	static final String FONT = "font,triming(w/h),resize(+w/+h)";
	static final String RANDOM = "randommsgcolor[on,off,on-off]";
	
	//真ん中の行で、白でない画素の並び（文字）ごとの色
	static List<Integer> mojiIro(int pix[],int w,int h)
	{
		// A letter is counted at each non-white pixel on the middle row that sits at column 0 or
		// has a white left neighbour, so each run contributes its first colour.
		List<Integer> iro = new ArrayList<Integer>();
		int y = h / 2;
		for(int x = 0; x < w; x++){
			int p = pix[y * w + x];
			if((p != 0xffffff) && ((x == 0) || (pix[y * w + x - 1] == 0xffffff))){
				iro.add(p);
			}
		}
		return iro;
	}
	@Test
	public void pageOpensAtItsSizeAndShowsTheMessage() throws Exception
	{
		Applet applet = TestPage.hiraku(300,80,MESSAGE,"Hi",FONT,"SansSerif/BOLD/40,0/0,0/0");
		assertTrue(applet.isShowing());
		assertEquals(300,applet.getWidth());
		assertEquals(80,applet.getHeight());
		int pix[] = TestPage.egaku(applet);
		assertEquals(0xffffff,pix[0]);
		assertFalse(mojiIro(pix,300,80).isEmpty());
	}
	@Test
	public void withoutMessageThePageStillOpensOnTheGround() throws Exception
	{
		// With no message parameter, every pixel must be the bg colour 0x000080.
		for(int p : TestPage.egaku(200,60,FONT,"SansSerif/BOLD/40,0/0,0/0","bg,shadowcolor(color/x/y),pos(x/y)","000080,404040/3/3,0/0")){
			assertEquals(0x000080,p);
		}
	}
	@Test
	public void eachLetterStepsFromStartToEndColour() throws Exception
	{
		// Five letters, with red going from 255 to 0, green from 0 to 255, and blue at 0.
		int pix[] = TestPage.egaku(400,80,MESSAGE,"IIIII",FONT,"SansSerif/BOLD/40,0/0,0/0",GRADATION,"255-0/0-255/0-0");
		List<Integer> iro = mojiIro(pix,400,80);
		assertEquals(5,iro.size());
		//最初の文字は赤、最後の文字は緑が強く、赤は減り緑は増える
		assertTrue(((iro.get(0) >> 16) & 0xff) > ((iro.get(0) >> 8) & 0xff));
		assertTrue(((iro.get(4) >> 8) & 0xff) > ((iro.get(4) >> 16) & 0xff));
		for(int i = 1; i < 5; i++){
			assertTrue(((iro.get(i) >> 16) & 0xff) < ((iro.get(i - 1) >> 16) & 0xff));
			assertTrue(((iro.get(i) >> 8) & 0xff) > ((iro.get(i - 1) >> 8) & 0xff));
		}
		//背景と５色の文字のほかには何も描かれていない
		Set<Integer> subete = new HashSet<Integer>();
		for(int p : pix){
			subete.add(p);
		}
		subete.remove(0xffffff);
		assertEquals(new HashSet<Integer>(iro),subete);
	}
	@Test
	public void offUsesTheSixValuesAndOnOffStaysInsideThem() throws Exception
	{
		int pix[] = TestPage.egaku(300,80,MESSAGE,"III",FONT,"SansSerif/BOLD/40,0/0,0/0",GRADATION,"255-0/0-255/0-0",RANDOM,"off",
			"Red_Gradation_Start","10","Red_Gradation_End","10","Green_Gradation_Start","20","Green_Gradation_End","20","Blue_Gradation_Start","200","Blue_Gradation_End","200");
		// In off mode the six named values apply even though gradationrgb is also given; red 10,
		// green 20 and blue 200 pack to 0x0a14c8 for each letter.
		assertEquals(Arrays.asList(0x0a14c8,0x0a14c8,0x0a14c8),mojiIro(pix,300,80));
		pix = TestPage.egaku(300,80,MESSAGE,"III",FONT,"SansSerif/BOLD/40,0/0,0/0",RANDOM,"on-off",
			"Red_Gradation_Start","100","Red_Gradation_End","120","Green_Gradation_Start","60","Green_Gradation_End","40","Blue_Gradation_Start","0","Blue_Gradation_End","10");
		// In on-off mode each channel must stay between its start and end values, whichever of the
		// two is larger.
		for(int p : mojiIro(pix,300,80)){
			assertTrue(((p >> 16) & 0xff) >= 100 && ((p >> 16) & 0xff) <= 120);
			assertTrue(((p >> 8) & 0xff) >= 40 && ((p >> 8) & 0xff) <= 60);
			assertTrue((p & 0xff) <= 10);
		}
	}
	@Test
	public void badGradationIsReportedAndTheMessageStillShows() throws Exception
	{
		PrintStream out = System.out;
		ByteArrayOutputStream kiroku = new ByteArrayOutputStream();
		// System.out is captured for the error text and restored in finally, even if a page fails
		// to open.
		System.setOut(new PrintStream(kiroku,true,"UTF-8"));
		int pix[],off[];
		try
		{
			pix = TestPage.egaku(300,80,MESSAGE,"III",FONT,"SansSerif/BOLD/40,0/0,0/0",GRADATION,"x-0/0-255/0-0");
			off = TestPage.egaku(300,80,MESSAGE,"III",FONT,"SansSerif/BOLD/40,0/0,0/0",RANDOM,"off",
				"Red_Gradation_Start","x","Red_Gradation_End","255","Green_Gradation_Start","20","Green_Gradation_End","20","Blue_Gradation_Start","200","Blue_Gradation_End","200");
		}finally{
			System.setOut(out);
		}
		assertTrue(kiroku.toString("UTF-8").contains("rainbowmessage0601 : " + GRADATION + " パラメータ第１項－１が不正です"));
		//赤は既定の 0 から始まる
		List<Integer> iro = mojiIro(pix,300,80);
		assertEquals(3,iro.size());
		assertEquals(0,(iro.get(0) >> 16) & 0xff);
		//off の値が数値でなければ報告して既定の 255
		assertTrue(kiroku.toString("UTF-8").contains("rainbowmessage0601 : Red_Gradation_Start パラメータが不正です。"));
		// Red falls back to 255 while green 20 and blue 200 stay, giving 0xff14c8.
		assertEquals(Arrays.asList(0xff14c8,0xff14c8,0xff14c8),mojiIro(off,300,80));
	}
}
