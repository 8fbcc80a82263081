package com.lanmevo.mantra.data.entity

/**
 * A god and the mantras played for it.
 */
class GodModel(var name: String? = null, var mantras: ArrayList<MusicModel> = ArrayList())
