package com.ibm.psw.tv.apputil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ibm.psw.tv.TvTestChain;
import com.ibm.psw.tv.data.TvNode;
import com.ibm.psw.tv.data.TvRes;
import com.ibm.psw.tv.data.TvResType;
import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.tv.data.rendering.ITvRenderingObject;
import com.ibm.psw.tv.extra.TvTSSFactory;
import com.ibm.psw.tv.impl.ATvTopoBase;
import com.ibm.psw.tv.wcl.TvViewportSupportAdapter;
import com.ibm.psw.wcl.components.menu.DefaultMenuModel;
import com.ibm.psw.wcl.components.menu.MenuItemInfo;

import java.awt.image.BufferedImage;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

import org.junit.jupiter.api.Test;

/**
 * Global support from a resource bundle: texts for the viewer's locale, images from the class path.
 */
class TvGlobalSupportJobsTest
{
	/**
	 * The bundle given is the German one, the viewer is English: every text comes from the English
	 * bundle, a key the bundle lacks is shown as is, and a key equal to the tag is not looked up.
	 */
	@Test
	void textsAndImagesComeFromTheBundleAndClassPath()
	{
		ImageIcon missing = TvTestChain.placeholder();
		TvGlobalSupportUsingResourceBundle gs = new TvGlobalSupportUsingResourceBundle(
				ResourceBundle.getBundle("com.ibm.psw.tv.apputil.TvJobs", Locale.GERMAN), missing);
		gs.getResTypeList().addNode(new TvResType("rt.srv", "com/ibm/psw/tv/apputil/blue.png",
				"com/ibm/psw/tv/apputil/none.png", "rt.srv.full", "rt.srv.short"));
		TvTestChain tc = new TvTestChain(gs, new TvViewportSupportAdapter());
		// TvTestChain's constructor has already added the standard statuses, so they are cleared
		// before the other list is added.
		gs.getStatusList().clear();
		gs.getStatusList().addContents(TvTSSFactory.makeStatusList(true, null));

		TvViewerContent vc = new TvViewerContent();
		TvTestChain.node(vc, 0, 3);
		TvRes res = new TvRes("r1", "Node 1", "rt.srv", 3, new Date());
		vc.add(res);
		vc.add(new TvNode("n1", res));
		tc.load(vc);
		tc.render();

		ITvRenderingObject n0 = tc.vic.getDM().getNodes().findRO("n0");
		ITvRenderingObject n1 = tc.vic.getDM().getNodes().findRO("n1");
		// "rt.node" was created without NLS keys, so its tag is shown.
		assertEquals("rt.node", n0.getResTypeText());
		assertEquals("Server", n1.getResTypeText());
		// The bundle lacks this key, so the key itself is shown.
		assertEquals("rt.srv.short", n1.getResTypeAbbrev());
		assertEquals("Critical", n1.getCurrentStatus().getStatusFullText());
		assertEquals("com.ibm.psw.tv.tss.abbrev.3", n1.getCurrentStatus().getStatusAbbrevText());
		assertEquals("Nodes", ((ATvTopoBase) tc.vm.getManagerView()).getGrapher().getManagerLayer(2).getName());
		DefaultMenuModel menu = (DefaultMenuModel) tc.viewport.getMenuModel(null, tc.ctx, 1, 1);
		assertEquals("(empty)", ((MenuItemInfo) menu.getRoot().getChild(0)).getText());

		// blue.png is found on the class path. none.png and the test type's node.gif are not, so
		// both fall back to the very placeholder instance passed in.
		assertEquals(0xFF0000FF, ((BufferedImage) n1.getCachedPrimaryImage().getImage()).getRGB(1, 1));
		assertSame(missing, n1.getCachedSecondaryImage());
		assertSame(missing, n0.getCachedPrimaryImage());
	}
}
