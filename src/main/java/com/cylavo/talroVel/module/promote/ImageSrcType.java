package com.cylavo.talroVel.module.promote;

/*
 * 图片源位置类型
 */
enum ImageSrcType {
	local, /*本地*/
	onLine; /*网络*/
	
	
}
