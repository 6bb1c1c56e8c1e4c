/*
 * Lists the inbox item types, each with its numeric id, tag label string and tag background
 * drawable, and maps an id back to its type.
 */
package universal.minasidor.inbox

import universal.minasidor.R

enum class InboxItemType(val id: Int, val tagLabelId: Int, val backgroundId: Int) {
    /**
     * ALL stands for no filter in the filter dialog, which passes null instead of its id -1.
     */
    ALL(-1, R.string.ALL, R.drawable.inbox_item_type_ticket_tag_background),
    INFO(9, R.string.inbox_item_type_info_tag_label, R.drawable.inbox_item_type_info_tag_background),
    INVOICE(2, R.string.inbox_item_type_invoice_tag_label, R.drawable.inbox_item_type_invoice_tag_background),
    ORDER(3, R.string.inbox_item_type_order_tag_label, R.drawable.inbox_item_type_order_tag_background),
    TICKET(6, R.string.inbox_item_type_ticket_tag_label, R.drawable.inbox_item_type_ticket_tag_background),
    PROMOTION(7, R.string.inbox_item_type_promo_tag_label, R.drawable.inbox_item_type_promo_tag_background),
    DRIFT(8, R.string.inbox_item_type_drift_tag_label, R.drawable.inbox_item_type_drift_tag_background);

    companion object {
        /**
         * Any id not listed here, including null, falls back to INFO, so an unknown type still
         * gets a tag.
         */
        fun getById(id: Int?): InboxItemType {
            return when (id) {
                ALL.id -> ALL
                INFO.id -> INFO
                INVOICE.id -> INVOICE
                ORDER.id -> ORDER
                TICKET.id -> TICKET
                PROMOTION.id -> PROMOTION
                DRIFT.id -> DRIFT
                else -> INFO
            }
        }

        /**
         * Keeps declaration order, so each type's list index equals its ordinal.
         */
        fun asList(): List<InboxItemType> {
            return listOf(ALL, INFO, INVOICE, ORDER, TICKET, PROMOTION, DRIFT)
        }
    }
}
