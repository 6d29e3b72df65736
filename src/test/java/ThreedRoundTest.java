/*
 * Checks ThreedRound through the page, where a 60° turn must halve the message width about the
 * same centre, within 3 pixels. It also checks ThreedRound directly on a 41×41 picture with a
 * black band on rows 10 to 30.
 */
import static org.junit.Assert.*;

import java.awt.Canvas;
import java.awt.Image;
import org.junit.Test;

//できあがった絵の３D回転
public class ThreedRoundTest
{
	//白以外の列の左端と右端
	static int[] haba(int pix[],int w)
	{
		// Starts at {w, -1}, which is returned unchanged when no pixel is non-white.
		int ret[] = {w,-1};
		for(int idx = 0; idx < pix.length; idx++){
			if(pix[idx] != 0xffffff){
				ret[0] = Math.min(ret[0],idx % w);
				ret[1] = Math.max(ret[1],idx % w);
			}
		}
		return ret;
	}
	static int[] round(Image src,int top,int right)
	{
		return TestPage.rgb(new ThreedRound(new Canvas()).threedRoundImage(src,Math.toRadians(top),Math.toRadians(right)));
	}
	@Test
	public void turnOf60HalvesTheMessageAboutTheCentre() throws Exception
	{
		int moto[] = haba(TestPage.egaku(400,80,"message","Rainbow",RainbowMessageTest.FONT,"SansSerif/BOLD/40,0/0,0/0"),400);
		int kaiten[] = haba(TestPage.egaku(400,80,"message","Rainbow",RainbowMessageTest.FONT,"SansSerif/BOLD/40,0/0,0/0","3droundkakudo(w/h)","60/0"),400);
		assertEquals((moto[1] - moto[0]) / 2.0,kaiten[1] - kaiten[0],3);
		assertEquals(moto[0] + moto[1],kaiten[0] + kaiten[1],3);
	}
	@Test
	public void turnAboutTheHorizontalLineBothAndEdgeOn()
	{
		//左上は白（背景）、中心の上下 10 画素の帯が黒
		String gyou[] = new String[41];
		for(int y = 0; y < 41; y++){
			gyou[y] = ((y >= 10) && (y <= 30)) ? "#".repeat(41) : ".".repeat(41);
		}
		int pix[] = round(TestPage.zu(gyou),0,60);
		// A 60° turn about the horizontal line doubles source distances, so row 24 reads row 28,
		// inside the band, and row 27 reads row 34, outside it.
		assertEquals(0,pix[(20 + 4) * 41 + 20]);
		assertEquals(0xffffff,pix[(20 + 7) * 41 + 20]);
		//両方 60 度：X = u/2、Y = v/2 + 3u/4 なので、帯の中心線は右下がりに
		pix = round(TestPage.zu(gyou),60,60);
		assertEquals(0,pix[(20 + 12) * 41 + 20 + 8]);
		assertEquals(0,pix[(20 - 12) * 41 + 20 - 8]);
		assertEquals(0xffffff,pix[(20 - 12) * 41 + 20 + 8]);
		assertEquals(0xffffff,pix[(20 + 12) * 41 + 20 - 8]);
		//真横からは全部背景
		pix = round(TestPage.zu(gyou),90,0);
		for(int p : pix){
			assertEquals(0xffffff,p);
		}
	}
}
