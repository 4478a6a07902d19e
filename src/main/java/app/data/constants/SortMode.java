package app.data.constants;

/**
 * تعریف نوع مرتب سازی رکوردها <br/>
 */
    public enum SortMode {
        /**
         * Manual mode
         */
        MANUAL,
        /**
         * Closer dueDate mode
         */
        CLOSEST_DUE_DATE,
        /**
         * MoreDebt mode
         */
        MORE_DEBT,
        /**
         * more recent last operation mode
         */
        LAST_OPERATION,
        /**
         * more recent last seen mode
         */
        LAST_SEEN,
        /**
         * later membership date mode
         */
        MEMBERSHIP_DATE,
        /**
         * later create date mode
         */
        CREATE_DATE
    }
