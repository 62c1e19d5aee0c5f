// Stand-in for the video-effect library's filter types: each with its name, icon and ffmpeg -vf expression.
package com.marvhong.videoeffect.k;

import com.allador.video.clip.R;

public enum b {
    NONE(R.string.vf_none, R.drawable.vf_none, "null"),
    INVERT(R.string.vf_invert, R.drawable.vf_invert, "negate"),
    SEPIA(R.string.vf_sepia, R.drawable.vf_sepia,
            "colorchannelmixer=.393:.769:.189:0:.349:.686:.168:0:.272:.534:.131"),
    BLACKANDWHITE(R.string.vf_blackandwhite, R.drawable.vf_blackandwhite, "hue=s=0,eq=contrast=2"),
    TEMPERATURE(R.string.vf_temperature, R.drawable.vf_temperature, "colortemperature=temperature=3500"),
    OVERLAY(R.string.vf_overlay, R.drawable.vf_overlay, "format=gbrp,split[a][b];[a][b]blend=all_mode=overlay"),
    BARRELBLUR(R.string.vf_barrelblur, R.drawable.vf_barrelblur, "lenscorrection=k1=-0.2:k2=-0.02,boxblur=2"),
    POSTERIZE(R.string.vf_posterize, R.drawable.vf_posterize,
            "lutrgb=r=floor(val/64)*85:g=floor(val/64)*85:b=floor(val/64)*85"),
    CONTRAST(R.string.vf_contrast, R.drawable.vf_contrast, "eq=contrast=1.5"),
    GAMMA(R.string.vf_gamma, R.drawable.vf_gamma, "eq=gamma=1.5"),
    HUE(R.string.vf_hue, R.drawable.vf_hue, "hue=h=90"),
    CROSSPROCESS(R.string.vf_crossprocess, R.drawable.vf_crossprocess, "curves=preset=cross_process"),
    GRAYSCALE(R.string.vf_grayscale, R.drawable.vf_grayscale, "hue=s=0"),
    CGACOLORSPACE(R.string.vf_cgacolorspace, R.drawable.vf_cgacolorspace,
            "lutrgb=r=floor(val/128)*255:g=floor(val/128)*255:b=floor(val/128)*255");

    final int name;
    final int icon;
    final String expression;

    b(int name, int icon, String expression) {
        this.name = name;
        this.icon = icon;
        this.expression = expression;
    }
}
