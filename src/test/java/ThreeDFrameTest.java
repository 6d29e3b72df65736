/*
 * Checks backgrounds, shadows, positions and frames through the applet page, and also checks
 * ThreeDFrame directly on an 11×11 single dot. narabi turns a line of pixels into its sequence of
 * colour bands, ignoring their widths, and iro builds the expected list. Assertions therefore
 * compare band order from edge to edge.
 */
import static org.junit.Assert.*;

import java.awt.Canvas;
import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

//背景色、影、位置、立体枠と外枠
public class ThreeDFrameTest
{
	static final String BG = "bg,shadowcolor(color/x/y),pos(x/y)";
	static final String FRAME = "frame(leftup3dcolor-rightdown3dcolor-size,outframecolor-size)";
	
	//start から step ずつ n 画素たどったときの色の移り変わり
	static List<Integer> narabi(int pix[],int start,int step,int n)
	{
		List<Integer> iro = new ArrayList<Integer>();
		for(int i = 0; i < n; i++){
			int p = pix[start + i * step];
			// A colour is added only when it differs from the last one added, so a colour that
			// comes back further along appears again.
			if(iro.isEmpty() || (iro.get(iro.size() - 1) != p)){
				iro.add(p);
			}
		}
		return iro;
	}
	static List<Integer> iro(int... iro)
	{
		List<Integer> ret = new ArrayList<Integer>();
		for(int i : iro){
			ret.add(i);
		}
		return ret;
	}
	@Test
	public void twoFramesAndShadowAroundALetter() throws Exception
	{
		int pix[] = TestPage.egaku(200,120,"message","I",RainbowMessageTest.FONT,"SansSerif/BOLD/60,0/0,0/0",BG,"000080,404040/3/3,0/0",
			FRAME + "1","ffffff-808080-2,ff8000-2",FRAME + "2","ffff00-804000-2,0000ff-2");
		//文字（黒）の中心を探す
		int minx = 200, maxx = 0, miny = 120, maxy = 0;
		for(int idx = 0; idx < pix.length; idx++){
			if(pix[idx] == 0){
				minx = Math.min(minx,idx % 200);
				maxx = Math.max(maxx,idx % 200);
				miny = Math.min(miny,idx / 200);
				maxy = Math.max(maxy,idx / 200);
			}
		}
		int cx = (minx + maxx) / 2;
		int cy = (miny + maxy) / 2;
		// From the left or top edge inward: ground, frame 2 outer, frame 2 left-top, frame 1
		// outer, frame 1 left-top, then the letter. After the letter come frame 1 right-bottom,
		// frame 1 outer, frame 2 right-bottom, frame 2 outer, the 3/3 shadow and the ground.
		List<Integer> soto = iro(0x000080,0x0000ff,0xffff00,0xff8000,0xffffff,0x000000,0x808080,0xff8000,0x804000,0x0000ff,0x404040,0x000080);
		assertEquals(soto,narabi(pix,cy * 200,1,200));
		assertEquals(soto,narabi(pix,cx,200,120));
	}
	@Test
	public void groundIsBgWithoutFrameOrShadowAndPosMovesTheLetters() throws Exception
	{
		int moto[] = TestPage.egaku(200,80,"message","I",RainbowMessageTest.FONT,"SansSerif/BOLD/40,0/0,0/0",BG,"000080,404040/0/0,0/0");
		int ido[] = TestPage.egaku(200,80,"message","I",RainbowMessageTest.FONT,"SansSerif/BOLD/40,0/0,0/0",BG,"000080,404040/0/0,30/5");
		// A 0/0 shadow lands only on the shape, so only ground and letter appear; pos 30/5 moves
		// every pixel 30 right and 5 down.
		for(int idx = 0; idx < moto.length; idx++){
			assertTrue((moto[idx] == 0x000080) || (moto[idx] == 0));
			if((idx % 200 >= 30) && (idx / 200 >= 5)){
				assertEquals(moto[idx - 30 - 5 * 200],ido[idx]);
			}
		}
		assertEquals(iro(0x000080,0,0x000080),narabi(moto,40 * 200,1,200));
		//枠がなくても左上への影は描く
		int kage[] = TestPage.egaku(200,80,"message","I",RainbowMessageTest.FONT,"SansSerif/BOLD/40,0/0,0/0",BG,"000080,404040/-3/-3,0/0");
		assertEquals(iro(0x000080,0x404040,0,0x000080),narabi(kage,40 * 200,1,200));
	}
	@Test
	public void frameWithWrongItemCountIsReportedAndTheLetterStillShows() throws Exception
	{
		PrintStream out = System.out;
		ByteArrayOutputStream kiroku = new ByteArrayOutputStream();
		System.setOut(new PrintStream(kiroku,true,"UTF-8"));
		int pix[];
		try
		{
			// Frame 1 has one item instead of two, and the letter must still show with no frame.
			pix = TestPage.egaku(200,80,"message","I",RainbowMessageTest.FONT,"SansSerif/BOLD/40,0/0,0/0",BG,"000080,404040/0/0,0/0",FRAME + "1","ffffff-808080-2");
		}finally{
			System.setOut(out);
		}
		assertTrue(kiroku.toString("UTF-8").contains("rainbowmessage0601 : " + FRAME + "1 パラメータ数が不正です。"));
		assertEquals(iro(0x000080,0,0x000080),narabi(pix,40 * 200,1,200));
	}
	@Test
	public void singleDotSidesStackingAndShadow()
	{
		String siro = "...........";
		java.awt.Image src = TestPage.zu(siro,siro,siro,siro,siro,".....#.....",siro,siro,siro,siro,siro);
		Color c[] = {new Color(0x111111),new Color(0x222222),new Color(0x333333),new Color(0x444444),new Color(0x555555),new Color(0x666666)};
		// The ground is c0 and the shadow is c1, one pixel right. Frame 1 uses c4/gray with outer
		// c2, and frame 2 uses c5/darkGray with outer c3, each one pixel wide.
		int pix[] = TestPage.rgb(new ThreeDFrame(new Canvas()).makeFrame(src,c[0],Color.white,Color.black,c[1],1,0,
			new Color[]{c[2],c[3]},new int[]{1,1},new Color[]{c[4],c[5]},new Color[]{Color.gray,Color.darkGray},new int[]{1,1}));
		//左・上の辺は左上の色、右・下の辺は右下の色、枠１の外に枠２。影は形の上には落ちない
		assertEquals(iro(0x111111,0x444444,0x666666,0x333333,0x555555,0,0x808080,0x333333,0x404040,0x444444,0x222222),narabi(pix,5 * 11,1,11));
		assertEquals(iro(0x111111,0x444444,0x666666,0x333333,0x555555,0,0x808080,0x333333,0x404040,0x444444,0x111111),narabi(pix,5,11,11));
		//斜めは４近傍で１歩ずつ広がる
		assertEquals(0x333333,pix[4 * 11 + 4]);
		assertEquals(0x222222,pix[1 * 11 + 6]);
	}
}
