/*
 * Declares request-based lookups of an ilog manager view and its bounding box, plus rendering a
 * chosen manager region into an image of given size.
 */
package com.ibm.psw.tv.wcl;

import com.ibm.psw.wcl.core.AContext;

import ilog.views.IlvManagerView;
import ilog.views.IlvRect;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

public interface ITvServletSupport {

    IlvManagerView getManagerView(HttpServletRequest request) throws ServletException;
    
    Rectangle getManagerBBox(HttpServletRequest request);
    
    
    /**
     * The region is in manager coordinates while width and height give output pixels.
     */
    BufferedImage generateImage(AContext ctx, IlvRect bounds, int imageWidth, int imageHeight, String[] filterPaths, Color backgroundColor, boolean exportIconToPNG) throws ServletException;
}
