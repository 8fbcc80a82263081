/*
 * One report item, title and summary, shown by SuggestionViewHolder.
 */
package com.bravalia.hindicalender.kundali.data.network.models.response

class Suggestion(val title: String?, val summary: String?)
