package com.lp.analise;

/**
 * 分享相关
 */
public class ShareTool {
}
